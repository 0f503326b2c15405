/*
 * Shows a paged, pull-to-refresh list of TalentListData items for one type, under a header with
 * three sort tabs and a single-image banner. Every load goes through the presenter as
 * getListResults(type, sort, refresh): true asks for a first page and false for the next one. The
 * presenter answers through renderList, refreshWrong or loadWrong. mType and mSortType are the
 * state each request reads; refreshData, the sort tabs and the empty-view button change them. The
 * fragment is registered with EventBus between initView and onDestroyView, and UpdateNoteEvents,
 * including those rePrasiseAndAttentionResult posts itself, patch or reload the list.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.beltatro.commonlibrary.utils.DisplayUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TalentListFragment extends AppBaseFragment<TalentPresenter> implements TalentContract.TalentListView {
    @BindView(R.id.rv_talent_list)
    EasyRecyclerView mRecyclerView;
    /**
     * Inflated the first time a sort-3 request returns an empty first page; emptyView keeps the
     * result because a ViewStub can be inflated only once.
     */
    @BindView(R.id.vs_empty_talent)
    ViewStub emptyShopping;
    private View emptyView;

    private RecyclerArrayAdapter<TalentListData> adapter;
    private int mType;
    /**
     * Starts at 3, the value the attention tab selects, so the first request and the first
     * analytics event use that sort. The hot tab sets 1 and the new tab sets 2.
     */
    private int mSortType = 3;//1：热度，2：最新，3：关注
    private TextView mSortAttention, mSortNew, mSortHot;

    //当前选中条目位置
    private int SelectPosition = -1;

    /**
     * renderList posts the deferred scroll through this handler, so the scroll runs only after
     * renderList has returned and the adapter has been notified.
     */
    private Handler handler = new Handler();
    TalentViewHolder holder;

    /**
     * Built once in initHeader. renderList adds it back after every page, because renderList first
     * removes all headers.
     */
    RecyclerArrayAdapter.ItemView header;
    FrameLayout mSearchLayout;
    TextView mSortAll, mSortGuide, mSortGeneral;
    BGABanner mBanner;

    /**
     * The type travels in the arguments Bundle so it survives re-creation of the fragment;
     * initView reads it back into mType.
     */
    public static TalentListFragment newInstance(int type) {
        TalentListFragment talent = new TalentListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        talent.setArguments(args);
        return talent;
    }

    @Override
    protected void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component around a TalentModule that wraps this fragment, then injects
        // the fragment.
        DaggerTalentComponent//
                .builder()
                .appComponent(appComponent)
                .talentModule(new TalentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View contextView, Bundle saveInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        // Requires the fragment to have been made through newInstance, since the type is read from
        // its arguments.
        mType = getArguments().getInt("type");
        // Creates the adapter that renderList, loadWrong, rePrasiseAndAttenError and onEvent all
        // use.
        initRecyclerView();
        initHeader();
    }

    @Override
    protected void initData() {
        // Logs the current type and sort, then asks for a first page. Pull-to-refresh and
        // refreshData both come through here.
        trackEvent();
        mPresenter.getListResults( mType,mSortType, true);

    }

    /**
     * Sends one analytics event chosen by mType and mSortType. Types 0 and 1 each have three
     * labels: one for sort 1, one for sort 2, and a third for sort 3 or any other value. Other
     * types send nothing.
     */
    private void trackEvent() {
        switch (mType) {
            case 0:
                if (1 == mSortType) {
                    TrackerUtils.trackEvent("\u8fbe\u4eba\u9875\u9762", "\u9009\u62e9\u9875\u9762", "\u5168\u90e8-\u672c\u5468\u6700\u70ed");
                } else if (2 == mSortType) {
                    TrackerUtils.trackEvent("\u8fbe\u4eba\u9875\u9762", "\u9009\u62e9\u9875\u9762", "\u5168\u90e8-\u6700\u65b0");
                } else {
                    TrackerUtils.trackEvent("\u8fbe\u4eba\u9875\u9762", "\u9009\u62e9\u9875\u9762", "\u5168\u90e8-\u5173\u6ce8");
                }
                break;
            case 1:
                if (1 == mSortType) {
                    TrackerUtils.trackEvent("\u8fbe\u4eba\u9875\u9762", "\u9009\u62e9\u9875\u9762", "\u5bfc\u8d2d-\u672c\u5468\u6700\u70ed");
                } else if (2 == mSortType) {
                    TrackerUtils.trackEvent("\u8fbe\u4eba\u9875\u9762", "\u9009\u62e9\u9875\u9762", "\u5bfc\u8d2d-\u6700\u65b0");
                } else {
                    TrackerUtils.trackEvent("\u8fbe\u4eba\u9875\u9762", "\u9009\u62e9\u9875\u9762", "\u5bfc\u8d2d-\u5173\u6ce8");
                }
                break;
            default:
                break;
        }
    }

    //刷新
    public void refreshData(int type) {
        // Only the type changes and the current sort is kept. For example, with mSortType 1,
        // refreshData(1) requests getListResults(1, 1, true).
        mType = type;
        initData();
    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_talentandatten;
    }

    private void initRecyclerView() {
        configRecycleView(mRecyclerView.getRecyclerView());
        adapter = new RecyclerArrayAdapter<TalentListData>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // holder is reassigned for every new view holder, so the field always refers to
                // the most recently created one.
                holder = new TalentViewHolder(parent, getActivity(), mType, mPresenter);
                setItemViewClick(holder);
                return holder;

            }
        };
        mRecyclerView.setAdapter(adapter);


        // Pull-to-refresh repeats initData, so it logs the analytics event again and reloads the
        // first page with the current type and sort.
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });

        // Showing and tapping the error footer both call resumeMore, which lets load-more run
        // again after loadWrong paused it.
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
        // Reaching the footer requests the next page with refresh false; renderList treats that
        // reply as an append.
        adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                mPresenter.getListResults( mType,mSortType, false);
            }
        });
        // The loading state lasts until hideLoading, which this class overrides so that it also
        // ends pull-to-refresh.
        super.showLoading();
    }

    private void initHeader() {
        // The header is an adapter ItemView. onCreateView inflates it, and onBindView looks up the
        // sort tabs and the banner again on every bind, so those fields point at the most recently
        // bound header.
        header = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headView = View.inflate(parent.getContext(), R.layout.item_talent_header, null);
                return headView;
            }

            @Override
            public void onBindView(View headerView) {
                mSortAttention = (TextView) headerView.findViewById(R.id.tv_talent_attention);
                mSortNew = (TextView) headerView.findViewById(R.id.tv_talent_sort_new);
                mSortHot = (TextView) headerView.findViewById(R.id.tv_talent_sort_hot);
                // The tabs use this fragment as their listener; its onClick tells them apart by
                // view ID.
                mSortNew.setOnClickListener(TalentListFragment.this);
                mSortHot.setOnClickListener(TalentListFragment.this);
                mSortAttention.setOnClickListener(TalentListFragment.this);
                mBanner = (BGABanner) headerView.findViewById(R.id.banner_pager);
                // Auto-play is off, and the banner holds one fixed image address. Tapping the
                // banner logs an event and opens a web page.
                mBanner.setAutoPlayAble(false);
                mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, final ImageView itemView, String model, int position) {
                        // Glide loads the image as a bitmap with both disk and memory caching
                        // turned off, so each fill fetches it again and shows the default banner
                        // drawable while it loads.
                        Glide.with(getBaseActivity()).load(model).asBitmap().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.mipmap.icon_talent_banner_default)
                                .into(new BitmapImageViewTarget(itemView));
                    }
                });
                // 设置数据
                mBanner.setData(Arrays.asList(new String[]{"http://images.store.example/images/app/advert/app_advert.jpg"}), null);

                //设置监听
                mBanner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                        TrackerUtils.trackEvent("\u8fbe\u4eba\u9875\u9762", "\u9009\u62e9\u9875\u9762", "\u5e7f\u544a\u56fe");
                        ActivityUtil.goToWebView(getBaseActivity(), "http://app.store.example/cms/talent.html", "");
                    }
                });

            }

        };

    }


    /**
     * Acts on item taps by the ID of the tapped child view. The header opens that member's share
     * list, the comment area opens CommentActivity or the login flow, and the share area asks the
     * presenter for share data.
     */
    private void setItemViewClick(TalentViewHolder holder) {

        holder.setOnItemClickListener(new com.beltatro.commonlibrary.adapter.OnItemClickListener<TalentListData>() {
            @Override
            public void onItemClick(View v, final int position, final TalentListData data) {
                switch (v.getId()) {
                    //达人主页
                    case R.id.item_home_header_parent:
                        // The list opens when the user is logged out or the item's member differs
                        // from the current user, so tapping one's own header does nothing.
                        // getMemberSid must be non-null here, since equals is called on it.
                        if (!AccountUtils.isLogin() || (!data.getMemberSid().equals(AccountUtils.getUser().getMemberSid())))
                            ActivityUtil.go2TalentShareList(getActivity(), data.getMemberSid());
                        break;
                    //添加评论
                    case R.id.ll_item_home_user_comments_parent:
                        // A logged-out user is sent to go2LRDActivity instead of the comment
                        // screen.
                        if (!AccountUtils.isLogin())
                            ActivityUtil.go2LRDActivity(getActivity(), 0);
                        else {
                            ActivityUtil.startToActivity(getActivity(), CommentActivity.class, new ActivityUtil.IBuilder() {
                                @Override
                                public void with(Intent intent) {
                                    intent.putExtra("note_id", data.getSid());
                                    // The extra keys note_id and Scollposition are the names the
                                    // receiving activity must read.
                                    intent.putExtra("Scollposition", position);
                                }
                            });
                        }

                        break;
                    //分享
                    case R.id.ll_item_home_user_share_parent:
                        // The reply arrives through renderShareData, which opens the share dialog.
                        mPresenter.getShareData( "" + data.getSid());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化分享对话框
     *
     * @param entity
     */
    private void showShareDialog(TalentShareEntity.ShareEntity entity) {
        // show takes the animation style, and tapping outside the dialog is allowed to cancel it.
        ShareDialog mShareDialg = new ShareDialog(getActivity(), entity);
        mShareDialg.show(R.style.AnimBottom);
        mShareDialg.setCanceledOnTouchOutside(true);
    }


    private void configRecycleView(RecyclerView recyclerView) {
        // Puts DIMEN_16_0PX of space between items only; edge, start and header/footer padding are
        // all turned off.
        SpaceDecoration mItemDecoration = new SpaceDecoration(ResourceUtil.getDimenPixel(R.dimen.DIMEN_16_0PX));
        mItemDecoration.setPaddingEdgeSide(false);
        mItemDecoration.setPaddingStart(false);
        mItemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(mItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that changes to its content do not change its own size, so it can
        // skip a full relayout.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public Activity getOwnerActivity() {
        return getBaseActivity();
    }

    @Override
    public void renderDetail(TalentListData entity) {

    }

    @Override
    public void renderDelete(String sid) {

    }

    @Override
    public void renderCommentList(List<NoteReplyList> reviewsResultList, boolean isRefresh) {

    }

    @Override
    public void renderList(List<TalentListData> entitys, boolean isRefresh) {
        // isRefresh true means a first page: the empty state is chosen from whether the page is
        // empty, and the adapter is cleared. false means a later page, which sets the no-more
        // footer layout and hides the sort-3 empty view.
        if (isRefresh) {
            if (entitys.isEmpty()) {
                mRecyclerView.setEmptyViewShowRecyclerView(true);
                showEmptyView();
            } else {
                if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                    emptyView.setVisibility(View.GONE);
                }
                mRecyclerView.setEmptyViewShowRecyclerView(false);
                mRecyclerView.getEmptyView().setVisibility(View.VISIBLE);
            }
            // Clearing happens after the empty state is chosen, and addAll refills the adapter
            // below; an empty first page leaves the adapter holding only the header.
            adapter.clear();
        } else {
            adapter.setNoMore(R.layout.view_nomore);
            mRecyclerView.getEmptyView().setVisibility(View.VISIBLE);
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
        }
        adapter.addAll(entitys);
        // Removing all headers before adding one keeps exactly one header, however many pages have
        // been rendered.
        adapter.removeAllHeader();
        adapter.addHeader(header);
        // A position stored by a status-7 event is scrolled to only if it is below the data count.
        // The scroll runs after this method returns, and SelectPosition goes back to -1 only when
        // the scroll actually runs.
        if (SelectPosition != -1) {
            if (adapter != null && SelectPosition < adapter.getAllData().size()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            mRecyclerView.smoothScrollToPosition(SelectPosition);
                            SelectPosition = -1;
                        }

                    }
                });
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Picks the empty layout for an empty first page. Under sort 3 it hides the list's own empty
     * view, passes 0 to setNoMore, inflates the stub once and sizes it. Under any other sort it
     * hides the stub, shows the list's own empty view and sets the no-more footer layout.
     */
    private void showEmptyView() {
        //请先关注
        if (3 == mSortType) {
            mRecyclerView.getEmptyView().setVisibility(View.GONE);
            adapter.setNoMore(0);
            if (emptyView == null) {
                emptyView = emptyShopping.inflate();
            }
            emptyView.setVisibility(View.VISIBLE);
            LinearLayout parent = (LinearLayout) emptyView.findViewById(R.id.ll_talent_empty_view);
            // The height is the screen height minus DIMEN_378_0PX. For example, a 1920-pixel
            // screen with that dimension at 378 pixels gives an empty area 1542 pixels tall,
            // filling the parent's width.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(getActivity()) - ResourceUtil.getDimenPixel(R.dimen.DIMEN_378_0PX));
            parent.setLayoutParams(layoutParams);
            View mFindBtn = emptyView.findViewById(R.id.btn_goto_find);

            // The button switches to sort 2 the way the new tab does: it recolours the tabs,
            // reloads the first page and logs an event. It is set again each time the sort-3 empty
            // view is shown.
            mFindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSortType = 2;
                    mSortAttention.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortHot.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortNew.setTextColor(ResourceUtil.getColor(R.color.COLOR_F00033));
                    mPresenter.getListResults( mType,mSortType, true);
                    TrackerUtils.trackEvent("\u8fbe\u4eba\u9875\u9762", "\u9009\u62e9\u9875\u9762", "\u8fbe\u4eba\u6700\u65b0");
                }
            });
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            mRecyclerView.setEmptyViewShowRecyclerView(false);
            mRecyclerView.getEmptyView().setVisibility(View.VISIBLE);
            adapter.setNoMore(R.layout.view_nomore);
        }

    }

    @Override
    public void renderCommentResult() {

    }


    @Override
    public void rePrasiseAndAttentionResult(int status, PraiseEntity data, String typeId) {
        // Status 0 turns the result into a praise event carrying the note ID in typeId, the new
        // flag and the praise count, and only this branch calls hideLoading. Any other status
        // makes an attention event carrying the user ID in typeId. The posted event also reaches
        // this fragment's own onEvent.
        UpdateNoteEvent event = new UpdateNoteEvent();
        if (status == 0) {
            hideLoading();
            event.setStatus(UpdateNoteEvent.PRAISE);
            event.setNoteId(typeId);
            event.setFlag(data.status);
            event.setPraisecount(data.praiseCount);
        } else {
            event.setStatus(UpdateNoteEvent.ATTENTION);
            event.setUserId(typeId);
            event.setFlag(data.status);
        }
        EventBus.getDefault().post(event);

    }

    @Override
    public void rePrasiseAndAttenError(int type) {
        // Item data is left unchanged on failure, so rebinding every row redraws the praise and
        // follow buttons from their earlier values.
        adapter.notifyDataSetChanged();  //恢复点赞 关注按钮图标成原来初始状态
    }

    @Override
    public void setNoLosdMoreText(boolean isLoadMore) {

    }

    @Override
    public void renderShareData(TalentShareEntity.ShareEntity data) {
        showShareDialog(data);
    }

    @Override
    public void renderUpdateNickNameSuccess() {

    }

    @Override
    public void renderPublishSid(int sid) {

    }

    @Override
    public void refreshWrong() {
        // A failed first page shows the recycler's error view. Its click listener is replaced on
        // each failure and retries the first page with the current type and sort.
        mRecyclerView.showError();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getListResults( mType, mSortType, true);
            }
        });
    }

    @Override
    public void loadWrong() {
        // A failed later page pauses load-more; the error footer's callbacks set in
        // initRecyclerView resume it.
        adapter.pauseMore();
    }



    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check lets this run even when the bound list view is absent.
        if (mRecyclerView != null)
            mRecyclerView.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click. A tab does nothing when its sort is already
        // selected. Otherwise it stores the new sort, colours itself COLOR_F00033 and the other
        // two tabs COLOR_727171, reloads the first page and logs an event.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_talent_attention:
                if (mSortType != 3) {
                    mSortType = 3;   //关注
                    mSortHot.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortNew.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortAttention.setTextColor(ResourceUtil.getColor(R.color.COLOR_F00033));
                    mPresenter.getListResults( mType, mSortType, true);
                    TrackerUtils.trackEvent("\u8fbe\u4eba\u9875\u9762", "\u9009\u62e9\u9875\u9762", "\u8fbe\u4eba\u6700\u65b0");
                }
                break;
            case R.id.tv_talent_sort_new:
                if (mSortType != 2) {
                    mSortType = 2;  //最新
                    mSortAttention.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortHot.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortNew.setTextColor(ResourceUtil.getColor(R.color.COLOR_F00033));
                    mPresenter.getListResults( mType, mSortType, true);
                    TrackerUtils.trackEvent("\u8fbe\u4eba\u9875\u9762", "\u9009\u62e9\u9875\u9762", "\u8fbe\u4eba\u6700\u65b0");
                }
                break;

            case R.id.tv_talent_sort_hot:
                if (mSortType != 1) {
                    mSortType = 1; //热度
                    mSortAttention.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortNew.setTextColor(ResourceUtil.getColor(R.color.COLOR_727171));
                    mSortHot.setTextColor(ResourceUtil.getColor(R.color.COLOR_F00033));
                    mPresenter.getListResults( mType, mSortType, true);
                    TrackerUtils.trackEvent("\u8fbe\u4eba\u9875\u9762", "\u9009\u62e9\u9875\u9762", "\u8fbe\u4eba\u6700\u70ed");
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(UpdateNoteEvent event) {
        // Handles events by status: 0 and 1 reload, 2 removes matching notes, 3 updates the praise
        // count and flag, 5 updates follow flags, 7 and 8 show loading and reload, and other
        // statuses are ignored. With no thread mode given, this runs on the thread that posted the
        // event.
        if (event == null) return;
        if (adapter == null) return;
        switch (event.getStatus()) {
            case 0:
            case 1:  //刷新列表
                mPresenter.getListResults(mType,mSortType, true);
                break;
            case 2: //删除笔记
                for (TalentListData n : adapter.getAllData()) {
                    // Matches the event's string note ID against the decimal text of each sid; for
                    // example, note ID "42" matches an item whose sid is 42.
                    if (event.getNoteId().equals(String.valueOf(n.getSid()))) {
                        adapter.remove(n);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 3: //点赞
                for (TalentListData n : adapter.getAllData()) {
                    if (event.getNoteId().equals(String.valueOf(n.getSid()))) {
                        n.setPraiseCount(event.getPraisecount());
                        n.setIsPraise(event.getFlag());
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;

            case 5: //关注/取消关注
                for (TalentListData n : adapter.getAllData()) {
                    // Every item by that member gets the new flag, since one member can have
                    // several notes in the list.
                    if (event.getUserId().equals(n.getMemberSid())) {
                        n.setIsAttention(event.getFlag());
                    }

                }
                if (mSortType == 3) { //如果当前是关注，则重新拉取数据
                    mPresenter.getListResults( mType, mSortType, true);
                } else {  //不是当前关注列表，则更新
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 7:
                showLoading();
                mPresenter.getListResults( mType, mSortType, true);
                // Stored after the request is made; renderList reads it once the first page
                // arrives and scrolls to that position.
                SelectPosition = event.getPosition();

                break;

            case 8:
                showLoading();
                mPresenter.getListResults( mType, mSortType, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in initView, so a later initView can
        // register again.
        EventBus.getDefault().unregister(this);
    }

}
