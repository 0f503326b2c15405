/*
 * Shows the detail screen for one shared note. The note id comes from the launching intent, and
 * initData asks the injected presenter for the detail. When the presenter calls renderDetail, the
 * screen fills the picture grid, like state, counts, text and comment list. Clicks on the more,
 * like, comment and share areas are wired only in that render; each opens a dialog, starts another
 * screen or asks the presenter for data. Praise and delete results go out as UpdateNoteEvent on
 * the EventBus, and this activity subscribes to the same events to refresh itself between its
 * registration in initViews and onDestroy.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.NoteListReplyAdapter;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.event.UpdateNoteEvent;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.talent.DaggerTalentComponent;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.android_m.vp.main.talent.TalentModule;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.widget.CommentListView;
import com.beltatro.android_m.widget.dialog.DetailBottomSheetDialog;
import com.beltatro.android_m.widget.dialog.ShareDialog;
import com.beltatro.android_m.widget.image9Layout.ImageNice9Layout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view and as the single click listener for the four action areas bound
 * below; onClick tells them apart by view id.
 */
public class TalentShareDetailActivity extends TitleBaseActivity<TalentPresenter> implements TalentContract.TalentListView,View.OnClickListener {
    @BindView(R.id.ll_share_detail_parent)
    LinearLayout mParent;
    @BindView(R.id.iv_detail_publish_pic)
    ImageNice9Layout mSharePic;
    @BindView(R.id.btn_detail_press_good)
    ImageView mPressGood;
    @BindView(R.id.tv_detail_praise_num)
    TextView mPraiseNum;
    @BindView(R.id.btn_detail_comments)
    ImageView mConmment;
    @BindView(R.id.tv_detail_more)
    TextView mMore;
    @BindView(R.id.iv_detail_share)
    ImageView mShare;
    @BindView(R.id.tv_detail_content)
    TextView mContent;
    @BindView(R.id.tv_detail_comment_num)
    TextView mCommnetNum;
    @BindView(R.id.tv_comment_num)
    TextView mCommentAllNum;
    @BindView(R.id.tv_detail_commentList)
    CommentListView mCommentList;
    @BindView(R.id.ll_detail_praise_parent)
    LinearLayout mPraiseParent;
    @BindView(R.id.ll_detail_comment_parent)
    LinearLayout mCommentParent;
    @BindView(R.id.ll_detail_share_parent)
    LinearLayout mShareParent;
    /**
     * Set once from the intent; every detail fetch uses it, including the refetches triggered from
     * onEvent.
     */
    private String  noteId;
    /**
     * Set true when the like animation starts and false when it ends; onClick ignores like taps
     * while it is true, so a tap during the bounce sends no second praise request.
     */
    boolean PraiseFlag = false;
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * A tension of 4 makes the icon overshoot past full size before it settles at 1.
     */
    private final static OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);
    /**
     * The last rendered note, null until renderDetail runs. Click listeners are attached only
     * after it is assigned, so the handlers that read its sid never see null.
     */
    private TalentListData mData;
    public NoteListReplyAdapter commentAdapter;
    private Context mContext;
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerTalentComponent.builder()
                .appComponent(appComponent)
                .talentModule(new TalentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_detail;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // Reads from getIntent() rather than the passed intent; a missing extra leaves noteId
        // null.
        noteId = getIntent().getStringExtra("invitationSid");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy. Events that arrive before the
        // first render find mData null, which onEvent checks for.
        EventBus.getDefault().register(this);
        mContext = this;
        setHeaderTitle(ResourceUtil.getString(R.string.detail));
    }

    @Override
    protected void initData() {
        // The presenter answers asynchronously through renderDetail.
        mPresenter.getTalentShareDetail(noteId,"");
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }

    @Override
    public void renderList(List<TalentListData> list,boolean isRefresh) {

    }

    @Override
    public void renderCommentList(List<NoteReplyList> commentList,boolean isRefresh) {

    }

    @Override
    public void renderCommentResult() {

    }

    @Override
    public void renderDetail(final TalentListData entity) {
        mData = entity;
        mParent.setVisibility(View.VISIBLE);
        mSharePic.bindData(this,entity.getInvitationPictureList());
        // A tap on a picture opens the large-image viewer at that index over the same picture
        // list.
        mSharePic.setItemDelegate(new ImageNice9Layout.ItemDelegate() {
            @Override
            public void onItemClick(int position) {
                ActivityUtil.go2ShowTalentBigImage(mContext,position,entity.getInvitationPictureList());

            }
        });
        // Only the exact string "0" counts as not liked; any other value, including null, shows
        // the pressed icon.
        if ("0".equals(entity.getIsPraise())){
            mPressGood.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_like_btn_normal));
        }else {
            mPressGood.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_like_btn_press));
        }
        // Caps the label at six digits: 1000000 shows "999999+", while 999999 shows as is.
        if (entity.getPraiseCount() > 999999){
            mPraiseNum.setText("999999+");
        }else {
            mPraiseNum.setText(""+entity.getPraiseCount());
        }
        // This total is the size of the comment list delivered with the detail, not
        // getCommentCount; a null or empty list shows 0.
        if(entity.getCommentList() != null && !entity.getCommentList().isEmpty()){
            if (entity.getCommentList().size() > 999999){
                mCommentAllNum.setText("999999+");
            }else {
                mCommentAllNum.setText(""+entity.getCommentList().size());
            }
        }else {
            mCommentAllNum.setText("0");
        }
        if(!TextUtils.isEmpty(entity.getContent())) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(entity.getContent());
        }else {
            mContent.setVisibility(View.GONE);
        }
        // A nonzero count is formatted into the string resource; zero falls back to a fixed label.
        if (entity.getCommentCount() != 0){
            mCommnetNum.setText(ResourceUtil.getString(R.string.xxxcomment_num, entity.getCommentCount()));
        }else {
            mCommnetNum.setText("所有评论");
        }
        if (entity.getCommentList() != null && !entity.getCommentList().isEmpty()) {
            // Builds a fresh adapter on each render, so a refetch replaces the shown comments
            // instead of appending to them.
            commentAdapter = new NoteListReplyAdapter(mContext);
            commentAdapter.setDatas(entity.getCommentList());
            mCommentList.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
            mCommentList.setVisibility(View.VISIBLE);
        }else {
            mCommentList.setVisibility(View.GONE);
        }

        // Attached here rather than in initViews so clicks can only arrive after mData is set.
        mMore.setOnClickListener(this);
        mPraiseParent.setOnClickListener(this);
        mCommentParent.setOnClickListener(this);
        mShareParent.setOnClickListener(this);
    }

    @Override
    public void renderPublishSid(int sid) {

    }

    @Override
    public void rePrasiseAndAttentionResult(int type,PraiseEntity praiseEntity,String invitationSid) {
        UpdateNoteEvent event = new UpdateNoteEvent();
        if(type == 0) {
            hideLoading();
            event.setStatus(UpdateNoteEvent.PRAISE);
            event.setNoteId(invitationSid);
            event.setFlag(praiseEntity.status);
            event.setPraisecount(praiseEntity.praiseCount);
        }else {
            event.setStatus(UpdateNoteEvent.ATTENTION);
            event.setUserId(invitationSid);
            event.setFlag(praiseEntity.status);
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void rePrasiseAndAttenError(int type) {

    }

    @Override
    public void renderDelete(String type) {
        showMessage("删除成功");
        UpdateNoteEvent event = new UpdateNoteEvent();
        event.setStatus(UpdateNoteEvent.DELETE);
        event.setNoteId(type);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void setNoLosdMoreText(boolean b) {

    }

    @Override
    public void renderShareData(TalentShareEntity.ShareEntity entity) {
        showShareDialog(entity);
    }

    @Override
    public void refreshWrong() {

    }

    @Override
    public void loadWrong() {

    }

    @Override
    public void renderUpdateNickNameSuccess() {

    }

    @Override
    public Activity getOwnerActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_detail_more:
                // Modify only dismisses the sheet; delete dismisses it and asks the presenter to
                // delete the loaded note by its sid.
                final DetailBottomSheetDialog mDialg = new DetailBottomSheetDialog(mContext);
                mDialg.show(R.style.AnimBottom);
                mDialg.setCanceledOnTouchOutside(true);
                mDialg.setOnBottomClickListener(new DetailBottomSheetDialog.BottomClickListener() {
                    @Override
                    public void modify() {
                        mDialg.dismiss();
                    }

                    @Override
                    public void delete() {
                        mDialg.dismiss();
                        mPresenter.deleteInvitation(""+mData.getSid());
                    }
                });
                break;
            case R.id.ll_detail_praise_parent:
                // Taps during a running like animation are dropped.
                if (!PraiseFlag)
                    updateCollectButton();
                break;
            case R.id.ll_detail_comment_parent:
                ActivityUtil.startToActivity(mContext, CommentActivity.class, new ActivityUtil.IBuilder() {
                    @Override
                    public void with(Intent intent) {
                        intent.putExtra("note_id",mData.getSid());
                        intent.putExtra("Scollposition", -1);
                    }
                });
                break;
            case R.id.ll_detail_share_parent:
                // Only requests the share data; the dialog opens later, when the presenter calls
                // renderShareData.
                mPresenter.getShareData(""+mData.getSid());
                break;
        }
    }

    private void showShareDialog(TalentShareEntity.ShareEntity entity) {
        final ShareDialog mShareDialg = new ShareDialog(this,entity);
        mShareDialg.show(R.style.AnimBottom);
        mShareDialg.setCanceledOnTouchOutside(true);
    }
    /**
     * 说说点赞
     */
    private void updateCollectButton() {
        // Bounces the like icon from 0.2 to full scale on both axes over 300 ms in parallel. The
        // like toggle itself runs in the Y animator's start callback, so the request goes out as
        // soon as the bounce begins.
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(mPressGood, "scaleX", 0.2f, 1f);
        bounceAnimX.setDuration(300);
        bounceAnimX.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(mPressGood, "scaleY", 0.2f, 1f);
        bounceAnimY.setDuration(300);
        bounceAnimY.setInterpolator(OVERSHOOT_INTERPOLATOR);
        bounceAnimY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Example: with isPraise "0" and a count of 5, the icon turns pressed, a "1"
                // request is sent and 6 is shown; otherwise a "0" request is sent and 4 is shown.
                // isPraise is left unchanged here; onEvent sets it from an event carrying this
                // note's id.
                int praiseNum = mData.getPraiseCount();
                PraiseFlag = true;
                if ("0".equals(mData.getIsPraise())) {
                    mPressGood.setImageResource(R.mipmap.icon_like_btn_press);
                    mPresenter.Praise(TalentShareDetailActivity.this,-1,String.valueOf(mData.getSid()),"1");
                    praiseNum +=1;
                } else {
                    //取消点赞
                    mPressGood.setImageResource(R.mipmap.icon_like_btn_normal);
                    mPresenter.Praise(TalentShareDetailActivity.this,-1,String.valueOf(mData.getSid()),"0");

                    praiseNum -=1;
                }
                mData.setPraiseCount(praiseNum);
                mPraiseNum.setText(praiseNum+"");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PraiseFlag = false;
            }
        });

        animatorSet.play(bounceAnimX).with(bounceAnimY);
        // The set clears the flag on end as well as the Y animator, so the flag is reset even if
        // only one of the two end callbacks fires.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                PraiseFlag = false;
            }
        });
        animatorSet.start();
    }
    @Subscribe
    public void onEvent(UpdateNoteEvent event) {
        // Status 1 and 7 show loading and refetch the whole detail. Status 3 updates the praise
        // label and the stored like flag from the event when it is for the loaded note. Other
        // statuses are ignored.
        if (event != null) {
            switch (event.getStatus()) {
                case 1:
                case 7:
                    showLoading();
                    mPresenter.getTalentShareDetail(noteId,"");
                    break;
                case 3:
                    // The numeric sid is compared as a string with the event's note id, so events
                    // for other notes leave this screen alone.
                    if (mData != null && String.valueOf(mData.getSid()).equals(event.getNoteId())) {
                        mPraiseNum.setText(String.valueOf(event.getPraisecount()));
                        mData.setIsPraise(event.getFlag());
                    }
                    break;
            }
        }
    }
    @Override
    protected  void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity, and its presenter, after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
