/*
 * Shows keyword search results for goods in a pull-to-refresh list and returns the chosen item to
 * the caller. newInstance stores the keyword and entry type as arguments, initView reads them and
 * sets up the list, and each refresh or retry asks the presenter for page 1 through initData. The
 * presenter calls back renderSearchResultList, hideLoading, refreshWrong or loadWrong; a refreshed
 * first page with more than six rows turns on load-more, which requests later pages with
 * pullToRefresh false. Tapping a row posts an AddGoodsLabelEvent carrying the row and the type,
 * then finishes the activity.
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

public class TalentSearchGoodsResultFragment extends AppBaseFragment<TalentSearchGoodsPresenter> implements TalentSearchGoodsContract.View {
    @BindView(R.id.erv_talent_search_goods_result)
    EasyRecyclerView mRecyclerView;

    /**
     * Mirrors the last setRefresh call; pull-to-refresh is assumed on until a page says otherwise.
     */
    private boolean refresh = true;
    private String keyword;
    //判断是从哪个页面进来的
    int type = -1;
    private RecyclerArrayAdapter<ItemBuyGoodsEntity> adapter;

    /**
     * Use this to create the fragment: initView reads the key and type arguments through
     * getArguments without a null check.
     */
    public static TalentSearchGoodsResultFragment newInstance(String key, int type) {
        TalentSearchGoodsResultFragment fragment = new TalentSearchGoodsResultFragment();
        Bundle b = new Bundle();
        b.putString("key", key);
        b.putInt("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * 页面加载 所有的初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        keyword = arguments.getString("key");
        type = arguments.getInt("type");
        initRecyclerView();

    }

    private void initRecyclerView() {
        // setAdapter must run before the listener calls below, because it is what assigns the
        // adapter field.
        configRecycleView(mRecyclerView.getRecyclerView());
        setAdapter();
        // Both showing and tapping the error footer call resumeMore, so a failed load-more is
        // attempted again.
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
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's data list, which holds every page added so far.
                ItemBuyGoodsEntity itemBuyGoodsEntity = adapter.getAllData().get(position);
                EventBus.getDefault().post(new AddGoodsLabelEvent(itemBuyGoodsEntity,type));
                getActivity().finish();

            }
        });
        super.showLoading();
    }

    private void setAdapter() {
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<ItemBuyGoodsEntity>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GoodsBuyHistoryViewHolder(parent,getBaseActivity());
            }
        });
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerTalentSearchGoodsComponent
                .builder()
                .appComponent(appComponent)
                .talentSearchGoodsModule(new TalentSearchGoodsModule(this))
                .build()
                .inject(this);
    }



    @Override
    public void renderBuyHistory(List<ItemBuyGoodsEntity> entity,boolean pullToRefresh) {

    }

    private void configRecycleView(RecyclerView recyclerView) {
        // Rows are spaced by DIMEN_1_0PX with padding on the outer edges but not around header or
        // footer.
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtil.getDimenPixel(R.dimen.DIMEN_1_0PX));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * 重新加载第一页搜索结果
     */
    @Override
    protected void initData() {
        mPresenter.getSearchResultList(keyword, true);
    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_talent_search_goods_result;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // refreshComplete is skipped when the list view is not bound.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void refreshWrong() {
        // A failed refresh replaces the list with the error view; tapping it calls retry, which
        // shows loading and reloads page 1.
        mRecyclerView.showError();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
    }

    @Override
    public void loadWrong() {
        // A failed load-more only pauses the footer; rows already shown stay in place.
        adapter.pauseMore();

    }

    @Override
    public void renderSearchResultList(final List<ItemBuyGoodsEntity> list, boolean isRefresh) {
        // Example: a refreshed page of 10 rows clears the old rows, keeps pull-to-refresh on and,
        // being over 6, attaches the load-more and no-more footers; a refreshed page of 4 rows
        // gets no load-more footer, and an empty one also turns pull-to-refresh off.
        if (isRefresh) {
            adapter.clear();
            if (list.size() == 0) {
                setRefresh(false);
            } else {
                setRefresh(true);
                if (list.size() > 6) {
                    adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
                        @Override
                        public void loadMore() {
                            // false keeps the presenter's page counter, so this asks for the page
                            // after the last one loaded.
                            mPresenter.getSearchResultList(keyword, false);
                        }
                    });
                    adapter.setNoMore(R.layout.view_nomore);
                }

            }
        }
        // Runs on every call, so load-more pages are appended after the rows already shown.
        adapter.addAll(list);
    }

    @Override
    public void retry() {
        super.showLoading();
        initData();
    }

    /**
     * Sets both the pull gesture and the layout's enabled state, so with false the list cannot be
     * pulled at all.
     */
    public void setRefresh(boolean refresh) {
        PtrClassicFrameLayout ptrRefresh = mRecyclerView.getPtrRefresh();
        this.refresh = refresh;
        ptrRefresh.setPullToRefresh(refresh);
        ptrRefresh.setEnabled(refresh);
    }
}
