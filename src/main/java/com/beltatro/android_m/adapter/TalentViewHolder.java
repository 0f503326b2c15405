/*
 * Binds one TalentListData post to a list row. The row shows the avatar, name, guide badge,
 * picture grid, follow button and label, like icon and count, comment counts and comment list.
 * Follow and like taps are handled in this holder's onClick. It reads the post and its position
 * from view tags written in setData, sends a logged-out user to the LRD screen, and otherwise
 * calls TalentPresenter.Attention or Praise. Share, comment and header taps go to the
 * OnItemClickListener, which must be set before they happen. A like plays a bounce animation, and
 * PraiseFlag blocks further likes until it ends.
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
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.image9Layout.ImageNice9Layout;
import com.beltatro.commonlibrary.adapter.OnItemClickListener;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

public class TalentViewHolder extends BaseViewHolder<TalentListData> implements View.OnClickListener {
    /**
     * Tension 4 makes the like icon's scale overshoot past full size before settling.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);
    /**
     * True from the start of the like animation until it ends; onClick ignores like taps while it
     * is set.
     */
    boolean PraiseFlag = false;
    private final Activity mContext;
    /**
     * When 3, no click listener is attached to the member header.
     */
    private final int mType;
    private final TalentPresenter mPresenter;
    ImageView
            mIcon,
            mPraise,
            mComment,
            mShare,
            mCbAttention;
    TextView
            name,
            mAddress,
            mNoteContent,
            mPraiseNum,
            mCommentAllNum,
            mCommentNum;
    RelativeLayout mMemberInfo;
    ImageView mIconHoop;
    LinearLayout mPraiseParent, mCommentParent, mShareParent,mGuideView;
    CommentListView commentList;
    ImageNice9Layout mNotesPic;
    /**
     * Rebuilt on every bind that has comments.
     */
    public NoteListReplyAdapter commentAdapter;
    private OnItemClickListener mListener;

    public TalentViewHolder(ViewGroup parent, Activity context, int type, TalentPresenter mPresenter) {
        super(parent, R.layout.item_talent);
        this.mContext = context;
        this.mType = type;
        this.mPresenter = mPresenter;
        mIcon = $(R.id.item_home_user_pic);
        name = $(R.id.item_home_user_name);
        mAddress = $(R.id.item_home_user_address);
        mNoteContent = $(R.id.tv_item_home_content);
        mPraiseNum = $(R.id.tv_praise_num);
        mCommentAllNum = $(R.id.tv_comment_num);
        mCommentNum = $(R.id.tv_item_home_comment_num);
        mMemberInfo = $(R.id.item_home_header_parent);
        mCbAttention = $(R.id.cb_item_home_user_attention);
        mPraise = $(R.id.item_home_user_praise);
        mComment = $(R.id.item_home_user_comments);
        mShare = $(R.id.item_home_user_share);
        mNotesPic = $(R.id.item_home_user_publish_pic);
        commentList = $(R.id.tv_item_home_commentList);
        mIconHoop = $(R.id.item_home_user_pic_loop);
        mPraiseParent = $(R.id.ll_item_home_user_praise_parent);
        mCommentParent = $(R.id.ll_item_home_user_comments_parent);
        mShareParent = $(R.id.ll_item_home_user_share_parent);
        mGuideView= $(R.id.ll_show_guide_view);
    }

    @Override
    public void setData(final TalentListData data) {
        super.setData(data);

        // A URL that already contains the image host is loaded as is; any other value goes to
        // loadCircle together with the base images URL.
        if (!TextUtils.isEmpty(data.getHeadPicMini())) {
            if (data.getHeadPicMini().contains("http://images.store.example")) {
                GlideUtils.loadCircle(mContext, mIcon, data.getHeadPicMini(), R.mipmap.icon_persion_default);
            } else {
                GlideUtils.loadCircle(mContext, mIcon, "http://images.store.example/images", data.getHeadPicMini(), R.mipmap.icon_persion_default);
            }
        } else {
            mIcon.setImageResource(R.mipmap.icon_persion_default);
        }
        if (!TextUtils.isEmpty(data.getNickName())) {
            name.setText(data.getNickName());
        } else {
            // With no nickname the member sid is shown instead.
            name.setText(data.getMemberSid());
        }
        // Any non-empty value other than "0" shows the guide view; INVISIBLE keeps its layout
        // space.
        if(!TextUtils.isEmpty(data.getIsShopGuid())){
            if ("0".equals(data.getIsShopGuid())) {
                mGuideView.setVisibility(View.INVISIBLE);
            } else {
                mGuideView.setVisibility(View.VISIBLE);
            }
        }else{
            mGuideView.setVisibility(View.INVISIBLE);
        }
        /**绑定数据*/
        if (data != null && data.getInvitationPictureList() != null && !data.getInvitationPictureList().isEmpty()) {
            mNotesPic.bindData(mContext, data.getInvitationPictureList());
            mNotesPic.setItemDelegate(new ImageNice9Layout.ItemDelegate() {
                @Override
                public void onItemClick(int position) {
                    ActivityUtil.go2ShowTalentBigImage(mContext, position, data.getInvitationPictureList());
                }
            });
        } else {
            mNotesPic.setEmptyData(mContext);
        }
        // A logged-in user's own post hides the follow button; in every other case it shows the
        // normal icon for isAttention "0" and the pressed icon for any other value.
        if (AccountUtils.isLogin()) {
            if (data.getMemberSid().equals(AccountUtils.getUser().getMemberSid())) {
                mCbAttention.setVisibility(View.GONE);
            } else {
                mCbAttention.setVisibility(View.VISIBLE);
                if ("0".equals(data.getIsAttention())) {
                    mCbAttention.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_attention_normal));
                } else {
                    mCbAttention.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_attention_press));
                }
            }
        } else {
            mCbAttention.setVisibility(View.VISIBLE);
            if ("0".equals(data.getIsAttention())) {
                mCbAttention.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_attention_normal));
            } else {
                mCbAttention.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_attention_press));
            }
        }
        // The label is looked up on each bind and copies the button's visibility; its text reads
        // attention for "0" and unattention otherwise.
        TextView attentionLabel = $(R.id.tv_item_attention_label);
        attentionLabel.setVisibility(mCbAttention.getVisibility());
        attentionLabel.setText("0".equals(data.getIsAttention()) ? R.string.attention : R.string.unattention);
        //获取点赞
        if ("0".equals(data.getIsPraise())) {
            mPraise.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_like_btn_normal));
        } else {
            mPraise.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_like_btn_press));
        }
        //点赞数
        if (data.getPraiseCount() > 999999) {
            mPraiseNum.setText("999999+");
        } else {
            mPraiseNum.setText("" + data.getPraiseCount());
        }
        // This total comes from the comment list's size, while mCommentNum below uses
        // getCommentCount.
        if (data.getCommentList() != null && !data.getCommentList().isEmpty()) {
            if (data.getCommentList().size() > 999999) {
                mCommentAllNum.setText("999999+");
            } else {
                mCommentAllNum.setText("" + data.getCommentList().size());
            }
        } else {
            mCommentAllNum.setText("0");
        }
        /**内容*/
        if (!TextUtils.isEmpty(data.getContent())) {
            mNoteContent.setVisibility(View.VISIBLE);
            mNoteContent.setText(data.getContent());
        } else {
            mNoteContent.setVisibility(View.GONE);
        }

        //设置评论状态
        if (data.getCommentCount() != 0) {
            mCommentNum.setVisibility(View.VISIBLE);
            mCommentNum.setText(ResourceUtil.getString(R.string.xxxcomment_num, data.getCommentCount()));
        } else {
            mCommentNum.setVisibility(View.GONE);
        }
        //设置评论列表
        if (data.getCommentList() != null && !data.getCommentList().isEmpty()) {
            commentAdapter = new NoteListReplyAdapter(mContext);
            commentAdapter.setDatas(data.getCommentList());
            commentList.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }
        /**点赞*/
        mPraiseParent.setOnClickListener(this);
        // The post and its adapter position are stored under resource-id keys on every bind, so a
        // recycled view always points onClick at its current post.
        mPraiseParent.setTag(R.string.notes_tag_0, data);
        mPraiseParent.setTag(R.string.notes_tag_1, getDataPosition());
        /**关注*/
        mCbAttention.setOnClickListener(this);
        mCbAttention.setTag(R.string.notes_tag_0, data);
        mCbAttention.setTag(R.string.notes_tag_1, getDataPosition());
        /**分享*/
        mShareParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share, comment and header taps all pass the same position and post; the listener
                // tells them apart by the view.
                mListener.onItemClick(v, getDataPosition(), data);
            }
        });
        /**评论*/
        mCommentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, getDataPosition(), data);
            }
        });
        // Type 3 rows leave the header without this listener.
        if (mType != 3) {
            mMemberInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(v, getDataPosition(), data);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the follow button and the like area route here; other views use their own
        // listeners.
        switch (view.getId()) {
            /**关注*/
            case R.id.cb_item_home_user_attention:
                // A logged-out tap opens the LRD screen with 0 and stops before reading the tags.
                if (!AccountUtils.isLogin()) {
                    ActivityUtil.go2LRDActivity(mContext, 0);
                    return;
                }
                TalentListData data1 = (TalentListData) view.getTag(R.string.notes_tag_0);
                int position1 = (Integer) view.getTag(R.string.notes_tag_1);
                // Sends the opposite state: "1" to follow when isAttention is "0", and "0" to
                // unfollow for any other value.
                if ("0".equals(data1.getIsAttention())) {
                    //关注
                    mPresenter.Attention(mContext, position1, data1.getMemberSid(), "1");
                } else {
                    //取消关注
                    mPresenter.Attention(mContext, position1, data1.getMemberSid(), "0");
                }
                break;
            /**点赞*/
            case R.id.ll_item_home_user_praise_parent:
                if (!AccountUtils.isLogin()) {
                    ActivityUtil.go2LRDActivity(mContext, 0);
                    return;
                }
                // A tap during a running like animation does nothing.
                if (!PraiseFlag) {
                    final TalentListData data2 = (TalentListData) view.getTag(R.string.notes_tag_0);
                    int position2 = (Integer) view.getTag(R.string.notes_tag_1);
                    updateCollectButton(data2, position2);
                }
                break;
        }
    }

    /**
     * Scales the like icon from 0.2 to full size on both axes at once over 300 ms. When the Y
     * animation starts it flips the icon, calls Praise and shows the new count. For example, 10
     * likes with isPraise "0" shows 11 and sends "1". The post's own isPraise and praiseCount
     * fields are not changed here.
     */
    private void updateCollectButton(TalentListData data, final int position) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(mPraise, "scaleX", 0.2f, 1f);
        bounceAnimX.setDuration(300);
        bounceAnimX.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(mPraise, "scaleY", 0.2f, 1f);
        bounceAnimY.setDuration(300);
        bounceAnimY.setInterpolator(OVERSHOOT_INTERPOLATOR);
        final TalentListData finalData = data;
        bounceAnimY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                int num = finalData.getPraiseCount();
                // Raised at the start; both end listeners below lower it again.
                PraiseFlag = true;
                if ("0".equals(finalData.getIsPraise())) {
                    //点赞
                    mPraise.setImageResource(R.mipmap.icon_like_btn_press);

                    mPresenter.Praise(mContext, position, String.valueOf(finalData.getSid()), "1");
                    num += 1;
                } else {
                    //取消点赞
                    mPraise.setImageResource(R.mipmap.icon_like_btn_normal);
                    mPresenter.Praise(mContext, position, String.valueOf(finalData.getSid()), "0");
                    num -= 1;
                }
                // The number is written directly, so the 999999+ cap from setData does not apply
                // here.
                mPraiseNum.setText("" + num);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PraiseFlag = false;
            }
        });

        // play with starts both scale animations together.
        animatorSet.play(bounceAnimX).with(bounceAnimY);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                PraiseFlag = false;
            }
        });
        animatorSet.start();
    }
}
