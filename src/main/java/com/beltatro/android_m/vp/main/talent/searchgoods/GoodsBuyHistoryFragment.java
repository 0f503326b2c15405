/*
 * Shows the user's purchase history as a pull-to-refresh, paged list; picking an entry posts it
 * with the screen's type over EventBus and closes the host activity. newInstance stores the type
 * in the arguments, setupFragmentComponent injects a presenter whose View is this fragment, and
 * initData asks it for the first page. The View callbacks renderBuyHistory, refreshWrong and
 * loadWrong update the list, and the refresh field decides whether a pull gesture may start.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.GoodsBuyHistoryViewHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.event.AddGoodsLabelEvent;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：购买历史fragment</p>
 */
public class GoodsBuyHistoryFragment extends AppBaseFragment<TalentSearchGoodsPresenter> implements TalentSearchGoodsContract.View {

    @BindView(R.id.erv_goods_buy_history)
    EasyRecyclerView mRecyclerView;
    private RecyclerArrayAdapter<ItemBuyGoodsEntity> adapter;
    /**
     * False after an empty first page; while false, checkCanDoRefresh refuses pull-to-refresh.
     */
    private boolean refresh = true;
    /**
     * Built once in initRecyclerHeader and re-added on each non-empty refresh.
     */
    RecyclerArrayAdapter.ItemView header;
    /**
     * Copied from the arguments in initView and sent along with each picked item.
     */
    int type = -1;
    
    /**
     * Use this factory: initView reads the type back from the arguments and would fail on null
     * arguments.
     */
    public static GoodsBuyHistoryFragment newInstance(int type){
        GoodsBuyHistoryFragment fragment = new GoodsBuyHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Each call builds a fresh component, so this fragment gets its own presenter, bound to
        // itself as the View.
        DaggerTalentSearchGoodsComponent.builder()
                .appComponent(appComponent)
                .talentSearchGoodsModule(new TalentSearchGoodsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        initRecyclerView();
        initRecyclerHeader();
    }

    private void initRecyclerHeader() {
        header = new RecyclerArrayAdapter.ItemView() {
            @Override public View onCreateView(ViewGroup parent) {
                View header = View.inflate(parent.getContext(), R.layout//
                        .item_talent_search_good_header, null);
                return header;
            }

            @Override public void onBindView(View headerView) {

            }
        };
    }

    private void initRecyclerView() {
        configRecycleView(mRecyclerView.getRecyclerView());

        setAdapter();
        // Error footer for paging; both showing and tapping it call resumeMore on the adapter.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {

            // Only defers to the default check while refresh is true, so an empty history cannot
            // be pulled.
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,//
                                                       View header) {
                if (refresh) {
                    return super.checkCanDoRefresh(frame, content, header);
                } else {
                    return false;
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull repeats the same first-page request as the initial load.
                initData();
            }

        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The picked entity and type go over EventBus to whatever listens for
                // AddGoodsLabelEvent, then the host activity closes.
                ItemBuyGoodsEntity buyGoodsEntity = adapter.getAllData().get(position);
                EventBus.getDefault().post(new AddGoodsLabelEvent(buyGoodsEntity,type));
                getActivity().finish();
            }
        });

        // The loading indicator stays up until hideLoading, which also ends any pull-refresh
        // animation.
        super.showLoading();//显示加载框
    }

    private void setAdapter() {
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<ItemBuyGoodsEntity>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GoodsBuyHistoryViewHolder(parent, getBaseActivity());
            }
        });
    }


    private void configRecycleView(RecyclerView recyclerView) {
        recyclerView.setBackgroundColor(ResourceUtil.getColor(R.color.white));
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtil.getDimenPixel(R.dimen.DIMEN_1_0PX));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initData() {
        // true asks for the first page; the load-more handler passes false for the next one.
        mPresenter.getBuyHistory(true);
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
        // The view may already be gone when a late callback arrives, so the refresh layout is only
        // finished when it exists.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }


    @NonNull @Override protected int getLayoutId() {
        return R.layout.fragment_goods_buy_history;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A failed first load replaces the list with the error view; tapping it calls retry, which
     * shows loading again and repeats initData.
     */
    @Override
    public void refreshWrong() {
        mRecyclerView.showError();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retry();
            }
        });
    }

    @Override
    public void loadWrong() {
        // A failed page load pauses paging; the adapter's error listener resumes it.
        adapter.pauseMore();
    }


    /**
     * With refresh true the list is replaced, otherwise the entries are appended. The parameter
     * refresh hides the field of the same name, which only setRefresh changes. On a refresh an
     * empty page disables pulling, while a non-empty one re-enables it, keeps exactly one header
     * and turns on load-more only above six entries. Example: a first page of 7 entries gets a
     * header and a load-more footer, and one of 6 gets only the header.
     */
    @Override
    public void renderBuyHistory(List<ItemBuyGoodsEntity> entity, boolean refresh) {
        //适配器清除操作
        if(refresh){
            adapter.clear();
            if(entity.size() == 0){//如果返回为0直接显示空页面
                setRefresh(false);
            }else {
                setRefresh(true);
                adapter.removeAllHeader();//保证header唯一
                adapter.addHeader(header);
                if(entity.size() > 6){//数据超过6条时才开启加载更多
                    adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
                        @Override
                        public void loadMore() {
                            //分页加载
                            mPresenter.getBuyHistory(false);
                        }
                    });

                    adapter.setNoMore(R.layout.view_nomore);
                }
            }
        }
        //加载数据
        adapter.addAll(entity);
    }

    @Override
    public void renderSearchResultList(List<ItemBuyGoodsEntity> esProducts, boolean pullToRefresh) {

    }

    /**
     * Keeps the field and the refresh layout in step: the field gates checkCanDoRefresh, and the
     * layout flags disable the pull gesture itself.
     */
    public void setRefresh(boolean refresh) {
        PtrClassicFrameLayout ptrFrameLayout = mRecyclerView.getPtrRefresh();
        this.refresh = refresh;
        ptrFrameLayout.setPullToRefresh(refresh);
        ptrFrameLayout.setEnabled(refresh);
    }

    @Override
    public void retry() {
        super.showLoading();
        initData();
    }
}
