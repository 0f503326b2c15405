/*
 * Lists talent notes in a pull-to-refresh recycler with paging, a header holding the sort tabs and
 * a one-image banner. Dagger injects the TalentPresenter in setupFragmentComponent; initView
 * registers with EventBus, reads the page type and builds the list and header; initData then asks
 * the presenter for the first page. The presenter answers through the TalentListView callbacks:
 * renderList fills the adapter, refreshWrong and loadWrong show errors, and renderShareData opens
 * the share dialog. The sort type in mSortType is shared by every list request. UpdateNoteEvents
 * posted elsewhere, including by this fragment, trigger reloads or in-place edits of the loaded
 * notes.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.TalentViewHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.event.UpdateNoteEvent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.vp.main.talent.DaggerTalentComponent;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.android_m.vp.main.talent.TalentModule;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.vp.main.talent.activity.CommentActivity;
import com.beltatro.android_m.widget.dialog.ShareDialog;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.commonlibrary.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关注达人
 */

public class AttentionFragment extends AppBaseFragment<TalentPresenter> implements TalentContract.TalentListView {


    /**
     * Sort order sent with every list request: 2 newest (the initial value), 1 hottest, 3
     * following, as switched in onClick.
     */
    private int mSortType = 2;      //排序方式
    /**
     * Page type read from the "type" argument and passed both to the presenter and to each view
     * holder.
     */
    private int mType;              //页面类型
    private static final int SIZE = 10;
    /**
     * Holds only the most recently created view holder.
     */
    TalentViewHolder holder;
    private RecyclerArrayAdapter<TalentListData> adapter;
    private TextView mSortNew, mSortHot, mSortAttention;
    @BindView(R.id.rv_attention_talent_list)
    EasyRecyclerView mRecyclerView;
    /**
     * Built once in initHeader, but added to the adapter only after renderList receives a
     * non-empty list.
     */
    RecyclerArrayAdapter.ItemView header;
    @BindView(R.id.vs_empty_attention_talent)
    ViewStub emptyShopping;
    private View emptyView;
    /**
     * Holds only the last batch passed to renderList, not the whole accumulated list.
     */
    private List<TalentListData> mTalentList;
    /**
     * -1 means no pending scroll; an event with status 7 stores a target, and renderList uses it
     * once and resets it to -1.
     */
    private int SelectPosition = -1;
    private ArrayList<String> imageList = new ArrayList<>();
    BGABanner mBanner;

    /**
     * The type is stored under "type", the key initView reads back with getArguments.
     */
    public static AttentionFragment newInstance(int type) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerTalentComponent.builder().appComponent(appComponent).talentModule(new TalentModule(this)).build().inject
                (this);
    }


    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView, so events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        mType = getArguments().getInt("type");
        initRecyclerView();
        initHeader();
    }

    @Override
    protected void initData() {
        // true requests a refresh from the first page; pull-to-refresh also goes through here.
        mPresenter.getListResults(mType, mSortType, true);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention;
    }

    private Handler handler = new Handler();

    private void initRecyclerView() {
        configRecycleView(mRecyclerView.getRecyclerView());
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<TalentListData>(getActivity()) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every holder gets the page type and the presenter, and has its click routing
                // attached before it is returned.
                holder = new TalentViewHolder(parent, getActivity(), mType, mPresenter);
                setItemViewClick(holder);  // 设置item点击按钮 监听
                return holder;
            }
        });
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();

            }
        });
        // Scrolling to the end asks for the next page with refresh set to false, so renderList
        // appends instead of clearing.
        adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                mPresenter.getListResults(mType, mSortType, false);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // When the error footer is shown or tapped, load-more is resumed, so the next scroll to
        // the end retries.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // The loading state stays on until a presenter callback leads to hideLoading.
        super.showLoading();
    }

    private void initHeader() {
        header = new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                View inflate = View.inflate(parent.getContext(), R.layout.item_talent_header, null);
                return inflate;
            }

            @Override
            public void onBindView(View view) {
                mSortAttention = (TextView) view.findViewById(R.id.tv_talent_attention);
                mSortNew = (TextView) view.findViewById(R.id.tv_talent_sort_new);
                mSortHot = (TextView) view.findViewById(R.id.tv_talent_sort_hot);
                mSortNew.setOnClickListener(AttentionFragment.this);
                mSortHot.setOnClickListener(AttentionFragment.this);
                mSortAttention.setOnClickListener(AttentionFragment.this);
                //设置banner
                mBanner = (BGABanner) view.findViewById(R.id.banner_pager);
                // The banner holds a single image, so automatic paging is turned off.
                mBanner.setAutoPlayAble(false);
                mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                        // Memory and disk caches are both skipped, so the banner image is fetched
                        // again every time it is bound.
                        Glide.with(getBaseActivity())
                                .load(model)
                                .asBitmap()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .placeholder(R.mipmap.icon_talent_banner_default)
                                .into(new BitmapImageViewTarget(itemView));
                    }
                });
                // A one-element list of banner images with no tips.
                mBanner.setData(Arrays.asList("http://images.store.example/images/app/advert/app_advert.jpg"), null);
                mBanner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                        TrackerUtils.trackEvent("达人页面", "选择页面", "广告图");
                        ActivityUtil.goToWebView(getBaseActivity(), "http://app.store.example/cms/talent.html", "");
                    }
                });
            }
        };
    }

    private void setItemViewClick(TalentViewHolder holder) {
        holder.setOnItemClickListener(new OnItemClickListener<TalentListData>() {
            @Override
            public void onItemClick(View v, final int position, final TalentListData data) {
                switch (v.getId()) {
                    case R.id.item_home_header_parent: //头部点击事件
                        // Opens the author's share list unless a user is logged in and owns this
                        // note; a logged-out user always gets the list.
                        if (!(AccountUtils.isLogin() && data.getMemberSid().equals(AccountUtils.getUser
                                ().getMemberSid()))) {
                            ActivityUtil.go2TalentShareList(getActivity(), data.getMemberSid());
                        }
                        break;
                    case R.id.ll_item_home_user_comments_parent: //评论
                        // 判断是否登录
                        if (!AccountUtils.isLogin()) {
                            // Commenting needs a login, so a logged-out user is sent to the login
                            // screen with argument 0 instead.
                            ActivityUtil.go2LRDActivity(getActivity(), 0);
                        } else {
                            ActivityUtil.startToActivity(getActivity(), CommentActivity.class, new ActivityUtil.IBuilder
                                    () {
                                @Override
                                public void with(Intent intent) {
                                    intent.putExtra("note_id", data.getSid());
                                    // The clicked position travels with the note id so the comment
                                    // screen can send it back in a later event.
                                    intent.putExtra("Scollposition", position);
                                }
                            });
                        }
                        break;
                    case R.id.ll_item_home_user_share_parent:   //分享
                        // Sharing is two-step: the presenter fetches share data, and
                        // renderShareData then opens the dialog.
                        mPresenter.getShareData(data.getSid() + "");
                        break;
                }
            }
        });
    }

    private void showShareDialog(TalentShareEntity.ShareEntity entity) {
        ShareDialog mShareDialg;
        mShareDialg = new ShareDialog(getActivity(), entity);
        mShareDialg.show(R.style.AnimBottom);
        mShareDialg.setCanceledOnTouchOutside(true);
    }

    private void configRecycleView(RecyclerView recyclerView) {//配置recycleview样式
        // Adds 16px spacing between items only, with no padding on the edges, at the start or
        // around header and footer.
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtil.getDimenPixel(R.dimen.DIMEN_16_0PX));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void renderList(List<TalentListData> list, boolean isRefresh) {
        mTalentList = list;
        if (isRefresh) {
            // A refresh drops the current items before the new batch is added; a load-more just
            // appends.
            adapter.clear();
        }
        adapter.addAll(list);

        int count = adapter.getCount();
        if (count == 0) {//判断数据大小
            if (1 == mType) {
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            // The header is removed before being re-added, so repeated loads never stack duplicate
            // headers.
            adapter.removeAllHeader();
            adapter.addHeader(header);
        }
        // The pending scroll runs only when the target is inside the loaded data, for example a
        // target of 5 with 12 items; it is posted to the handler so it runs after this call has
        // finished updating the adapter.
        if (SelectPosition != -1 && adapter != null && SelectPosition < adapter.getAllData().size()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerView != null) {
                        mRecyclerView.smoothScrollToPosition(SelectPosition);
                        SelectPosition = -1;
                    }
                }
            };
            handler.post(runnable);
        }
        adapter.notifyDataSetChanged();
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
    public void renderPublishSid(int sid) {

    }

    @Override
    public void rePrasiseAndAttentionResult(int type, PraiseEntity praiseEntity, String invitationSid) {
        UpdateNoteEvent event = new UpdateNoteEvent();
        // Type 0 is a praise result and carries the note id and new praise count; any other type
        // is a follow result keyed by the user id in invitationSid.
        if (type == 0) {//点赞
            hideLoading();
            event.setStatus(UpdateNoteEvent.PRAISE);
            event.setNoteId(invitationSid);
            event.setFlag(praiseEntity.status);
            event.setPraisecount(praiseEntity.praiseCount);
        } else { //关注
            event.setStatus(UpdateNoteEvent.ATTENTION);
            event.setUserId(invitationSid);
            event.setFlag(praiseEntity.status);
        }
        // This fragment is subscribed too, so a praise event comes back through onEvent, where
        // status 3 updates the matching note.
        EventBus.getDefault().post(event);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void rePrasiseAndAttenError(int type) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void renderDelete(String type) {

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
        // A failed refresh replaces the list with the error view, and tapping it retries from the
        // first page.
        mRecyclerView.showError();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getListResults(mType, mSortType, true);
            }
        });
    }

    @Override
    public void loadWrong() {
        // A failed page load pauses load-more, which brings up the error footer configured in
        // initRecyclerView.
        adapter.pauseMore();
    }

    @Override
    public void renderUpdateNickNameSuccess() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check covers calls that arrive after the bound views are gone.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public Activity getOwnerActivity() {
        return getBaseActivity();
    }

    @Subscribe
    public void onEvent(UpdateNoteEvent event) {

        // Statuses 0, 1 and 5 reload silently, 2 deletes a note, 3 updates praise, and 7 and 8
        // reload with the loading view; any other status is ignored.
        if (event != null && adapter != null) {
            switch (event.getStatus()) {
                case 0:
                case 1:
                    mPresenter.getListResults(mType, mSortType, true);
                    break;
                case 2://删除帖子
                    // Each item whose sid, converted to a string, equals the event's note id is
                    // removed.
                    for (TalentListData n : adapter.getAllData()) {
                        if (event.getNoteId().equals(String.valueOf(n.getSid()))) {
                            adapter.remove(n);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 3:  //点赞事件
                    for (TalentListData n : adapter.getAllData()) {
                        if (event.getNoteId().equals(String.valueOf(n.getSid()))) {
                            // The praise count and flag are written into the matching items
                            // directly, and the notify below redraws them.
                            n.setPraiseCount(event.getPraisecount());
                            n.setIsPraise(event.getFlag());
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 5:
                    mPresenter.getListResults(mType, mSortType, true);
                    break;
                case 7:
                    showLoading();
                    mPresenter.getListResults(mType, mSortType, true);
                    // The scroll target is stored together with the reload, and renderList applies
                    // it once the new data is in.
                    SelectPosition = event.getPosition();
                    break;
                case 8:
                    showLoading();
                    mPresenter.getListResults(mType, mSortType, true);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_talent_attention://关注
                // Each tab reacts only when it is not already the active sort: it recolors the
                // three tabs, reloads from the first page and records a tracking event.
                if (mSortType != 3) {
                    mSortType = 3;
                    mSortHot.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortNew.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortAttention.setTextColor(ResourceUtil.getColor(R.color.COLOR_F00033));
                    mPresenter.getListResults(mType, mSortType, true);
                    TrackerUtils.trackEvent("达人页面", "选择页面", "达人关注");
                }
                break;
            case R.id.tv_talent_sort_new://最新
                if (mSortType != 2) {
                    mSortType = 2;
                    mSortAttention.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortHot.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortNew.setTextColor(ResourceUtil.getColor(R.color.COLOR_F00033));
                    mPresenter.getListResults(mType, mSortType, true);
                    TrackerUtils.trackEvent("达人页面", "选择页面", "达人关注最新");
                }
                break;
            case R.id.tv_talent_sort_hot://最热
                if (mSortType != 1) {
                    mSortType = 1;
                    mSortAttention.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortNew.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortHot.setTextColor(ResourceUtil.getColor(R.color.COLOR_F00033));
                    mPresenter.getListResults(mType, mSortType, true);
                    TrackerUtils.trackEvent("达人页面", "选择页面", "达人关注最热");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here mirrors the registration in initView, so events stop once the view is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
