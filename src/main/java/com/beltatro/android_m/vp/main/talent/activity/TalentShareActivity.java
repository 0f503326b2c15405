/*
 * Lists the talent shares posted by one member, whose sid comes from the intent, with
 * pull-to-refresh and load-more paging. Every page request goes through
 * mPresenter.getShareList(memberSid, refresh). The presenter answers through the
 * TalentContract.TalentListView callbacks, chiefly renderList, which builds the adapter once and
 * sets the row-click and pinned-header listeners again on each call. Praise, follow and delete
 * results are posted as UpdateNoteEvent on the default EventBus. onEvent, which also receives
 * events posted elsewhere, edits mTalentList in place or asks for a reload. The EventBus
 * registration made in initViews is removed in onDestroy.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.ShareListAdapter;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.event.UpdateNoteEvent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.talent.DaggerTalentComponent;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.android_m.vp.main.talent.TalentModule;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.widget.PinnedHeaderListView.PinnedHeaderListView;
import com.beltatro.android_m.widget.dialog.DetailBottomSheetDialog;
import com.beltatro.android_m.widget.dialog.ShareDialog;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.commonlibrary.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TalentShareActivity extends TitleBaseActivity<TalentPresenter> implements TalentContract.TalentListView{

    /**
     * Set to this activity in initViews and used as the context for the more-options dialog.
     */
    private Context mContext;

    /**
     * Created with the activity, so it posts to the main thread; renderList posts the pending
     * scroll to it so the scroll runs after renderList returns.
     */
    private Handler handler = new Handler();

    /**
     * Row to scroll to after a reload, or -1 for none; status 7 events set it, and renderList
     * resets it to -1 once the scroll has run.
     */
    private int SelectPosition=-1;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the talent component with a module wrapping this view and injects mPresenter,
        // which initData and every click handler rely on.
        DaggerTalentComponent
                .builder()
                .appComponent(appComponent)
                .talentModule(new TalentModule(this))
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent_share;
    }

    @BindView(R.id.pull_mynote_fresh)
    PtrClassicFrameLayout mPullRefresh;
    @BindView(R.id.fragment_mynote_list)
    PinnedHeaderListView mRvHomeList;

    @BindView(R.id.tv_share_empty)
    TextView mEmpty;
    /**
     * Member whose shares are listed; it is sent with every list request and compared with the
     * logged-in user's sid to detect the user's own profile, so it must be non-null whenever a
     * user is logged in.
     */
    private String memberSid;
    ShareListAdapter adapter;
    /**
     * Latest list handed to renderList; onEvent changes its rows and removes deleted ones in
     * place.
     */
    private List<TalentListData> mTalentList;
    private ArrayList<String> imageList=new ArrayList<>();

    @Override
    protected void initIntentParams(Intent intent) {
           memberSid=getIntent().getStringExtra("memberSid");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it onEvent never runs.
        EventBus.getDefault().register(this);
        mContext=this;
        getTitleHeaderBar().enableShowDivider(true);
        setHeaderTitle(ResourceUtil.getString(R.string.his_share_talent));
    }

    @Override
    protected void initData() {
      // The first page uses the same true flag as a pull-to-refresh, while the load-more handler
      // below passes false.
      mPresenter.getShareList(memberSid,true);

        mPullRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getShareList(memberSid,true);
            }
        });

        mPullRefresh.setLoadMoreEnable(true);

        mPullRefresh.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                mPresenter.getShareList(memberSid,false);
            }
        });
    }


    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }

    @Override
    public void renderList(final List<TalentListData> list, boolean isRefresh) {
        // An empty list shows the empty text with no click action; otherwise the text is hidden
        // only if it was visible.
        mTalentList = list;
        //是否为空
        if (list.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            mEmpty.setOnClickListener(null);
        } else {
            if (mEmpty.getVisibility() == View.VISIBLE) {
                mEmpty.setVisibility(View.GONE);
            }
        }

        // On the user's own profile the list is told not to create its pinned header.
        if (AccountUtils.isLogin() && memberSid.equals(AccountUtils.getUser().getMemberSid())) {
            mRvHomeList.isNeedCreateHeader(false);
        }

        // The adapter is built once, from the first list received; later calls only notify it of
        // changes.
        if (adapter == null) {
            adapter = new ShareListAdapter(this, list,memberSid,mPresenter);
            mRvHomeList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Data and position come from the clicked row, so each case acts on that row's note.
        adapter.setOnItemClickListener(new OnItemClickListener<TalentListData>() {
            @Override
            public void onItemClick(View v, final int position,final TalentListData data) {
                switch (v.getId()) {
                    // Comment area opens CommentActivity with the note sid and the row position.
                    case R.id.ll_item_home_user_comments_parent: //点击评论
                        ActivityUtil.startToActivity(TalentShareActivity.this, CommentActivity.class,new ActivityUtil.IBuilder() {
                            @Override
                            public void with(Intent intent) {
                                intent.putExtra("note_id", data.getSid());
                                intent.putExtra("Scollposition", position);
                            }
                        });
                        break;
                    case R.id.ll_item_home_user_share_parent:
                        // Share area asks for this note's share data; the reply arrives in
                        // renderShareData, which opens the share dialog.
                        mPresenter.getShareData(data.getSid()+"");
                        break;
                    case R.id.tv_detail_more:
                        // More button: modify only closes the dialog, while delete closes it and
                        // asks the presenter to delete the note, whose success comes back through
                        // renderDelete.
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
                                mPresenter.deleteInvitation(data.getSid()+"");
                            }
                        });
                        break;
                }
            }
        });


        mRvHomeList.setOnFloatTitleClickListener(new PinnedHeaderListView.OnFloatTitleClickListener() {
            @Override
            public void ClickLeft(int pos) {

            }

            @Override
            public void ClickRight(int posotion) {
                // Follow button does nothing on the user's own profile, sends a logged-out user to
                // login, and otherwise flips the state, sending "1" when isAttention is "0" and
                // "0" for any other value; the outcome arrives in rePrasiseAndAttentionResult.
                if (AccountUtils.isLogin() && memberSid.equals(AccountUtils.getUser().getMemberSid())) {
                    return;
                }
                if (!AccountUtils.isLogin()) {
                    ActivityUtil.go2LRDActivity(TalentShareActivity.this,0);
                } else {
                    if ("0".equals(list.get(posotion).getIsAttention())) {
                        mPresenter.Attention(TalentShareActivity.this,posotion, list.get(posotion).getMemberSid(), "1");
                    } else {
                        mPresenter.Attention(TalentShareActivity.this,posotion, list.get(posotion).getMemberSid(), "0");
                    }
                }
            }

            @Override
            public void ClickChat(int pos) {

            }
        });

        // A pending position is used only if it fits the new list: with SelectPosition 4, a 10-row
        // list scrolls to row 4 and clears it, while a 3-row list skips the scroll and keeps 4 for
        // a later reload.
        if(SelectPosition!=-1&&SelectPosition<mTalentList.size()){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mRvHomeList != null) {
                        mRvHomeList.smoothScrollToPosition(SelectPosition);
                        SelectPosition = -1;
                    }
                }
            });
        }
        // Ends the load-more state; hideLoading then also stops the pull-refresh animation.
        mPullRefresh.loadMoreComplete(true);
        hideLoading();
    }

    @Override
    public void renderCommentList(List<NoteReplyList> commentList, boolean isRefresh) {

    }

    @Override
    public void renderCommentResult() {

    }

    @Override
    public void renderDetail(TalentListData entity) {

    }

    @Override
    public Activity getOwnerActivity() {
        return this;
    }

    @Override
    public void renderPublishSid(int sid) {

    }

    @Override
    public void rePrasiseAndAttentionResult(int type,PraiseEntity praiseEntity,String invitationSid) {
        // Type 0 is a praise result carrying note id, flag and count; any other type is a follow
        // result, where invitationSid is used as the followed user's id. The posted event also
        // reaches this activity's onEvent, which updates the rows.
        UpdateNoteEvent event = new UpdateNoteEvent();
        if(type==0){
            hideLoading();
            event.setStatus(UpdateNoteEvent.PRAISE);
            event.setNoteId(invitationSid);
            event.setFlag(praiseEntity.status);
            event.setPraisecount(praiseEntity.praiseCount);
        }else{
            event.setStatus(UpdateNoteEvent.ATTENTION);
            event.setUserId(invitationSid);
            event.setFlag(praiseEntity.status);
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void rePrasiseAndAttenError(int type) {
        // On this error callback, redraws every row from the current list data.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void renderDelete(String type) {
        showMessage("删除成功");
        // The type argument is posted as the deleted note's id, so onEvent here and any other
        // subscriber can drop that note.
        UpdateNoteEvent event = new UpdateNoteEvent();
        event.setStatus(UpdateNoteEvent.DELETE);
        event.setNoteId(type);
        EventBus.getDefault().post(event);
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

    /**
     * 是否可以加载更多,true表示删除
     */
    @Override
    public void setNoLosdMoreText(boolean b) {
        // False keeps load-more enabled but marks that no more data exists, rather than removing
        // the footer.
        if (mPullRefresh != null) {
            if (b) {
                mPullRefresh.removeLoadMoreView(b);
            } else {
                mPullRefresh.setLoadMoreEnable(true);
                mPullRefresh.setNoMoreData();
            }
        }
    }

    @Override
    public void renderShareData(TalentShareEntity.ShareEntity entity) {
        showShareDialog(entity);
    }

    @Override
    public void hideLoading() {
        // Also stops the pull-to-refresh animation; the null check guards calls made while
        // mPullRefresh is unset.
        super.hideLoading();
        if (mPullRefresh != null) {
            mPullRefresh.refreshComplete();
        }
    }

    private void showShareDialog(TalentShareEntity.ShareEntity entity){
        // A new dialog is built for each share reply, and tapping outside it closes it.
        ShareDialog mShareDialg = new ShareDialog(TalentShareActivity.this,entity);
        mShareDialg.show(R.style.AnimBottom);
        mShareDialg.setCanceledOnTouchOutside(true);
    }
    /**
     * No thread mode is given, so EventBus delivers on the posting thread; the view changes below
     * expect posts from the main thread.
     */
    @Subscribe
    public void onEvent(UpdateNoteEvent event) {
        if (event != null) {
            // Statuses are matched by number: 1, 7 and 8 reload the first page, 2, 3 and 5 edit
            // rows in place, and any other value changes no data before the shared redraw below.
            switch (event.getStatus()) {
                case 1: //刷新
                    mPresenter.getShareList(memberSid,true);
                    break;
                case 2: //删除
                    // Events can arrive before the first page is rendered, while mTalentList is
                    // still null.
                    if (mTalentList == null) break;
                    Iterator<TalentListData> iterator = mTalentList.iterator();
                    while (iterator.hasNext()) {
                        // Sids are compared as strings, so a note sid 12 matches an event note id
                        // "12"; every matching row is removed, and removal goes through the
                        // iterator so the loop does not throw ConcurrentModificationException.
                        if (event.getNoteId().equals(String.valueOf(iterator.next().getSid()))) {
                            iterator.remove();
                        }
                    }
                    break;
                case 3: //点赞
                    if (mTalentList == null) break;
                    for (TalentListData n : mTalentList) {
                        if (event.getNoteId().equals(String.valueOf(n.getSid()))) {
                            n.setPraiseCount(event.getPraisecount());
                            n.setIsPraise(event.getFlag());
                        }
                    }
                    break;
                case 5: // 关注
                    if (mTalentList == null) break;
                    for (TalentListData n : mTalentList) {
                        // Every row by the followed member is updated, since one member can have
                        // several shares.
                        if (event.getUserId().equals(n.getMemberSid())) {
                            n.setIsAttention(event.getFlag());
                        }
                    }
                    if (AccountUtils.isLogin() && !memberSid.equals(AccountUtils.getUser().getMemberSid()) ) {
                        // Header position 0 is refreshed only when viewing someone else's profile,
                        // where it shows the follow state.
                        mRvHomeList.updatePinnedHeader(0);//是否关注
                    }
                    break;
                case 7:
                    // Reloads and remembers the event's position so renderList scrolls there once
                    // the new list arrives.
                    showLoading();
                    mPresenter.getShareList(memberSid,true);
                    SelectPosition = event.getPosition();
                    break;
                case 8:
                    showLoading();
                    mPresenter.getShareList(memberSid, true);
                    break;
                default:
                    break;
            }
            // Runs for every status, including reloads whose data has not arrived yet, so the
            // empty text matches the list as it stands now.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (mTalentList != null && mTalentList.isEmpty()) {
                mEmpty.setVisibility(View.VISIBLE);
                mEmpty.setOnClickListener(null);
            } else {
                if (mEmpty.getVisibility() == View.VISIBLE) {
                    mEmpty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
