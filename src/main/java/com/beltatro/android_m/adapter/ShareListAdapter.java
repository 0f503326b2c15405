/*
 * Backs a list of talent posts: getView inflates or recycles a row, caches its child views in a
 * HomeHolder stored as the row's tag, and bindData fills that row from the TalentListData at the
 * same position. Share, comment and more taps are forwarded to the listener given to
 * setOnItemClickListener, so it must be set before those taps happen. Praise taps come back to
 * this adapter's onClick, which opens the login flow for guests or runs a bounce animation that
 * flips the praise state, calls the presenter and updates the shown count. PraiseFlag is shared
 * between onClick and the animation listeners so praise taps are skipped while it is set.
 */
package com.beltatro.android_m.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.widget.CommentListView;
import com.beltatro.android_m.widget.PinnedHeaderListView.PinnedHeaderListView;
import com.beltatro.android_m.widget.image9Layout.ImageNice9Layout;
import com.beltatro.commonlibrary.adapter.OnItemClickListener;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareListAdapter extends BaseAdapter implements View.OnClickListener {
    private final Activity mContext;
    private final List<TalentListData> mNotesList;
    private OnItemClickListener mListener;
    private final String mMemberSid;
    /**
     * Tension 4 makes the praise icon's scale swing past 1 before it settles back.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);
    private final TalentPresenter mPresenter;
    /**
     * Filled by sortLetter with each post sid mapped to the first list index where that sid
     * appears.
     */
    public Map<Integer, Integer> maps;//存放集合组分布
    /**
     * Set true when the praise animation starts and false when it ends; onClick ignores praise
     * taps while it is true.
     */
    boolean PraiseFlag = false;

    /**
     * Clears and refills the list that was passed to the constructor, so the caller's list object
     * ends up with the same contents.
     */
    public void setData(List<TalentListData> infos) {
        mNotesList.clear();
        mNotesList.addAll(infos);
    }

    /**
     * Holds a row's child views so findViewById runs once per inflated row; a recycled row gets
     * its holder back from the view tag.
     */
    public static final class HomeHolder {
        ImageView mIcon;
        TextView name;
        TextView mAddress;
        RelativeLayout mMemberInfo;
        ImageView mCbAttention;
        TextView mNoteContent;
        ImageNice9Layout mNotesPic;
        CommentListView commentList;
        ImageView mComment;//评论
        TextView mCommentAllNum;
        TextView mCommentNum;
        TextView mMore;
        ImageView mPraise;//点赞
        TextView mPraiseNum;
        ImageView mShare;//分享
        LinearLayout mPraiseParent;
        LinearLayout mCommentParent;
        LinearLayout mShareParent;
        ImageView mIconHoop;
        public NoteListReplyAdapter commentAdapter;
        LinearLayout mGuideView;
        ImageView mChat;//聊天


    }

    /**
     * The list reference is kept rather than copied, and sortLetter builds maps from it straight
     * away.
     */
    public ShareListAdapter(Activity context, List<TalentListData> list, String memberSid, TalentPresenter presenter) {
        mNotesList = list;
        mContext = context;
        mMemberSid = memberSid;
        mPresenter = presenter;
        sortLetter(list);
    }


    @Override
    public int getCount() {
        return this.mNotesList.size();
    }

    /**
     * A position past the end yields a fresh empty TalentListData instead of throwing; with 3
     * items, position 3 returns a new object.
     */
    @Override
    public Object getItem(int position) {
        if (position > this.mNotesList.size() - 1) {
            return new TalentListData();
        } else {
            return mNotesList.get(position);
        }
    }

    /**
     * The id is just the position, so an id follows the slot and not the post when the list
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Builds a fresh row with no recycled view and returns its first child, so the row's root must
     * be a ViewGroup.
     */
    public View getPinnedSectionView(int position, PinnedHeaderListView listView) {
        View item = getView(position, null, listView);
        item = ((ViewGroup) item).getChildAt(0);
        return item;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HomeHolder homeHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_talent, null);
            homeHolder = new HomeHolder();
            //头像
            homeHolder.mIcon = (ImageView) convertView.findViewById(R.id.item_home_user_pic);
            //名字
            homeHolder.name = (TextView) convertView.findViewById(R.id.item_home_user_name);
            homeHolder.mAddress = (TextView) convertView.findViewById(R.id.item_home_user_address);


            //发布的内容
            homeHolder.mNoteContent = (TextView) convertView.findViewById(R.id.tv_item_home_content);
            //感兴趣的人和评论数
            homeHolder.mCommentNum = (TextView) convertView.findViewById(R.id.tv_item_home_comment_num);
            //关注条
            homeHolder.mMemberInfo = (RelativeLayout) convertView.findViewById(R.id.item_home_header_parent);
            homeHolder.mCbAttention = (ImageView) convertView.findViewById(R.id.cb_item_home_user_attention);
            //评论
            homeHolder.mComment = (ImageView) convertView.findViewById(R.id.item_home_user_comments);
            //查看更多
            homeHolder.mMore = (TextView) convertView.findViewById(R.id.tv_detail_more);
            //点赞
            homeHolder.mPraise = (ImageView) convertView.findViewById(R.id.item_home_user_praise);
            homeHolder.mPraiseNum = (TextView) convertView.findViewById(R.id.tv_praise_num);
            //分享
            homeHolder.mShare = (ImageView) convertView.findViewById(R.id.item_home_user_share);
            //九宫格
            homeHolder.mNotesPic = (ImageNice9Layout) convertView.findViewById(R.id.item_home_user_publish_pic);
            //评论列表
            homeHolder.commentList = (CommentListView) convertView.findViewById(R.id.tv_item_home_commentList);
            homeHolder.mIconHoop = (ImageView) convertView.findViewById(R.id.item_home_user_pic_loop);
            //评论内容
            homeHolder.mCommentAllNum = (TextView) convertView.findViewById(R.id.tv_comment_num);

            homeHolder.mPraiseParent = (LinearLayout) convertView.findViewById(R.id.ll_item_home_user_praise_parent);
            homeHolder.mCommentParent = (LinearLayout) convertView.findViewById(R.id.ll_item_home_user_comments_parent);
            homeHolder.mShareParent = (LinearLayout) convertView.findViewById(R.id.ll_item_home_user_share_parent);

            homeHolder.mGuideView = (LinearLayout) convertView.findViewById(R.id.ll_show_guide_view);

            //聊天
            homeHolder.mChat = (ImageView) convertView.findViewById(R.id.iv_item_chat);
            // The holder is kept as the tag so the recycled branch below can skip every lookup.
            convertView.setTag(homeHolder);
        } else {
            homeHolder = (HomeHolder) convertView.getTag();
        }
        bindData(homeHolder, position);
        return convertView;
    }

    private void bindData(HomeHolder homeHolder, final int position) {
        final TalentListData data = mNotesList.get(position);

        // The header bar is shown only on the first row, and is hidden there when the logged-in
        // user's sid equals mMemberSid, meaning the list belongs to that user.
        if (position == 0) {
            homeHolder.mMemberInfo.setVisibility(View.VISIBLE);
            //当前用户有关注
            if (AccountUtils.isLogin()) {
                // 他人有关注流程
                if (!mMemberSid.equals(AccountUtils.getUser().getMemberSid())) {
                    homeHolder.mMemberInfo.setVisibility(View.VISIBLE);
                } else {
                    // 自己则隐藏
                    homeHolder.mMemberInfo.setVisibility(View.GONE);
                }

            } else {
                //未登陆有关注
                homeHolder.mMemberInfo.setVisibility(View.VISIBLE);
            }
        } else {
            homeHolder.mMemberInfo.setVisibility(View.GONE);
        }
        // 还原
        if (AccountUtils.isLogin()) {
            if (data.getMemberSid().equals(AccountUtils.getUser().getMemberSid())) {
                homeHolder.mCbAttention.setVisibility(View.GONE);
            } else {
                homeHolder.mCbAttention.setVisibility(View.VISIBLE);
                if ("0".equals(data.getIsAttention())) {
                    homeHolder.mCbAttention.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_attention_normal));
                } else {
                    homeHolder.mCbAttention.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_attention_press));
                }
                homeHolder.mChat.setVisibility(View.GONE);
            }
        } else {
            homeHolder.mChat.setVisibility(View.GONE);
            homeHolder.mCbAttention.setVisibility(View.VISIBLE);
            if ("0".equals(data.getIsAttention())) {
                homeHolder.mCbAttention.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_attention_normal));
            } else {
                homeHolder.mCbAttention.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_attention_press));
            }
        }
        // The label is found through the button's parent and copies the button's visibility, so
        // both hide together on the user's own posts.
        TextView attentionLabel = (TextView) ((View) homeHolder.mCbAttention.getParent()).findViewById(R.id.tv_item_attention_label);
        attentionLabel.setVisibility(homeHolder.mCbAttention.getVisibility());
        attentionLabel.setText("0".equals(data.getIsAttention()) ? R.string.attention : R.string.unattention);
        if (!TextUtils.isEmpty(data.getNickName())) {
            homeHolder.name.setText(data.getNickName());
        } else {
            homeHolder.name.setText("");
        }


        // INVISIBLE keeps the guide view's space in the layout; it is used both for an empty flag
        // and for "0".
        if (!TextUtils.isEmpty(data.getIsShopGuid())) {
            if ("0".equals(data.getIsShopGuid())) {
                homeHolder.mGuideView.setVisibility(View.INVISIBLE);
            } else {
                homeHolder.mGuideView.setVisibility(View.VISIBLE);
            }
        } else {
            homeHolder.mGuideView.setVisibility(View.INVISIBLE);
        }

        //头像
        if (!TextUtils.isEmpty(data.getHeadPicMini())) {
            if (data.getHeadPicMini().contains("http://images.store.example")) {
                GlideUtils.loadCircle(mContext, homeHolder.mIcon, data.getHeadPicMini(), R.mipmap.icon_persion_default);
            } else {
                GlideUtils.loadCircle(mContext, homeHolder.mIcon, "http://images.store.example/images", data.getHeadPicMini(), R.mipmap.icon_persion_default);
            }
        } else {
            homeHolder.mIcon.setImageResource(R.mipmap.icon_persion_default);
        }
        homeHolder.mNotesPic.bindData(mContext, data.getInvitationPictureList());
        // The delegate is replaced on every bind so a tap opens the pictures of the post currently
        // in this row.
        homeHolder.mNotesPic.setItemDelegate(new ImageNice9Layout.ItemDelegate() {

            @Override
            public void onItemClick(int i) {

                ActivityUtil.go2ShowTalentBigImage(mContext, i, data.getInvitationPictureList());
            }
        });

        if ("0".equals(data.getIsPraise())) {
            homeHolder.mPraise.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_like_btn_normal));
        } else {
            homeHolder.mPraise.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_like_btn_press));
        }
        // Counts above 999999 are capped in the text, so 1000000 shows as "999999+".
        if (data.getPraiseCount() > 999999) {
            homeHolder.mPraiseNum.setText("999999+");
        } else {
            homeHolder.mPraiseNum.setText(data.getPraiseCount() + "");
        }
        //设置描述
        if (!TextUtils.isEmpty(data.getContent())) {
            homeHolder.mNoteContent.setVisibility(View.VISIBLE);
            homeHolder.mNoteContent.setText(data.getContent());
        } else {
            homeHolder.mNoteContent.setVisibility(View.GONE);
        }

        // This total counts the comments loaded in getCommentList, not getCommentCount, and uses
        // the same 999999 cap.
        if (data.getCommentList() != null && !data.getCommentList().isEmpty()) {
            if (data.getCommentList().size() > 999999) {
                homeHolder.mCommentAllNum.setText("999999+");
            } else {
                homeHolder.mCommentAllNum.setText(data.getCommentList().size() + "");
            }
        } else {
            homeHolder.mCommentAllNum.setText("0");
        }
        //评论数
        if (!TextUtils.isEmpty(String.valueOf(data.getCommentCount()))) {
            if (data.getCommentCount() == 0) {
                homeHolder.mCommentNum.setVisibility(View.GONE);
            } else {
                homeHolder.mCommentNum.setVisibility(View.VISIBLE);
                homeHolder.mCommentNum.setText(ResourceUtil.getString(R.string.xxxcomment_num, data.getCommentCount()));
            }
        } else {
            homeHolder.mCommentNum.setVisibility(View.GONE);
        }
        //评论列表
        if (data.getCommentList() != null && !data.getCommentList().isEmpty()) {
            // A new reply adapter is built on each bind so a recycled row never keeps the previous
            // post's comments.
            homeHolder.commentAdapter = new NoteListReplyAdapter(mContext);
            homeHolder.commentAdapter.setDatas(data.getCommentList());
            homeHolder.commentList.setAdapter(homeHolder.commentAdapter);
            homeHolder.commentAdapter.notifyDataSetChanged();
            homeHolder.commentList.setVisibility(View.VISIBLE);
        } else {
            homeHolder.commentList.setVisibility(View.GONE);
        }

        // Praise taps go to this adapter's onClick, which reads the holder and position back from
        // these two tags; both are rewritten on each bind because rows are recycled.
        homeHolder.mPraiseParent.setOnClickListener(this);
        homeHolder.mPraiseParent.setTag(R.string.notes_tag_0, homeHolder);
        homeHolder.mPraiseParent.setTag(R.string.notes_tag_1, position);

        if (AccountUtils.isLogin() && mMemberSid.equals(AccountUtils.getUser().getMemberSid())) {
            homeHolder.mMore.setVisibility(View.VISIBLE);
        }
        //分享
        homeHolder.mShareParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, position, data);
            }
        });
        //回复
        homeHolder.mCommentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, position, data);
            }
        });
        homeHolder.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mListener.onItemClick(view, position, data);


            }
        });


    }


    /**
     * Only the praise container's id is handled; a guest is sent to the login activity instead of
     * praising.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item_home_user_praise_parent:
                //点赞
                if (!AccountUtils.isLogin()) {
                    ActivityUtil.go2LRDActivity(mContext, 0);
                } else {
                    if (!PraiseFlag) {
                        HomeHolder holder = (HomeHolder) v.getTag(R.string.notes_tag_0);
                        int position = (int) v.getTag(R.string.notes_tag_1);
                        updateHeartButton(holder, position);
                    }
                }
                break;
        }
    }

    /**
     * Records only the first index of each sid, so sids [5, 7, 5] give {5=0, 7=1}.
     */
    private void sortLetter(List<TalentListData> datas) {
        maps = new HashMap<>();

        for (int i = 0; i < datas.size(); i++) {
            if (!maps.containsKey(datas.get(i).getSid()))
                maps.put(datas.get(i).getSid(), i);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Scales the praise icon from 0.2 to 1 on both axes over 300 ms. When the Y animation starts,
     * it flips the state according to isPraise: "0" sets the pressed icon, sends "1" to the
     * presenter and shows count + 1; otherwise it sets the normal icon, sends "0" and shows count
     * - 1. This method only changes the views and does not write the new state back to the
     * TalentListData.
     */
    private void updateHeartButton(final HomeHolder holder, final int position) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(holder.mPraise, "scaleX", 0.2f, 1f);
        bounceAnimX.setDuration(300);
        bounceAnimX.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(holder.mPraise, "scaleY", 0.2f, 1f);
        bounceAnimY.setDuration(300);
        bounceAnimY.setInterpolator(OVERSHOOT_INTERPOLATOR);
        bounceAnimY.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {

                int PraiseCount = mNotesList.get(position).getPraiseCount();
                PraiseFlag = true;
                if ("0".equals(mNotesList.get(position).getIsPraise())) {
                    holder.mPraise.setImageResource(R.mipmap.icon_like_btn_press);
                    mPresenter.Praise(mContext, position, String.valueOf(mNotesList.get(position).getSid()), "1");
                    PraiseCount++;

                } else {
                    holder.mPraise.setImageResource(R.mipmap.icon_like_btn_normal);
                    mPresenter.Praise(mContext, position, String.valueOf(mNotesList.get(position).getSid()), "0");
                    PraiseCount--;
                }
                holder.mPraiseNum.setText(PraiseCount + "");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PraiseFlag = false;
            }
        });


        // Both axes run together so the icon grows evenly.
        animatorSet.play(bounceAnimX).with(bounceAnimY);
        // The set's end also clears the flag, so the flag is reset whichever listener finishes
        // last.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                PraiseFlag = false;
            }
        });
        animatorSet.start();
    }


}
