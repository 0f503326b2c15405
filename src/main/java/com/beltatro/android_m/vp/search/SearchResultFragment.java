/*
 * Shows search results either as products, when type is 0, in a two-column staggered grid with a
 * sort bar and a filter dialog, or as talents in a linear list. newInstance records a site-search
 * tracking event and packs only non-empty arguments into a Bundle. initView reads those arguments
 * back, and initRecyclerView then builds the one adapter that matches the type. Requests go
 * through the injected presenter from initData, resetConditionAndRefresh, the load-more handlers
 * and getSearchResult, and results come back through renderList or renderTalentSearchResult, where
 * isRefresh clears the list first. The fragment is registered on EventBus from initView to
 * onDestroyView so that onEvent can receive ResetMaxAndMinEvent.
 */
package com.beltatro.android_m.vp.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.SearchViewHolder;
import com.beltatro.android_m.adapter.TalentSearchViewHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchProductEntity;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.TalentSearchEntity;
import com.beltatro.android_m.event.ResetMaxAndMinEvent;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.widget.dialog.SortDialog;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.android_m.widget.sortview.SortGroupView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultFragment extends AppBaseFragment<SearchPresenter> implements SearchContract.ResultView {
    /**
     * These views are filled by SearchResultFragment_ViewBinding and set back to null on unbind,
     * which is why delayed and scroll callbacks null-check them before use.
     */
    @BindView(R.id.erc_search)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.iv_result_return)
    ImageView mReturn;
    @BindView(R.id.sgv_commodity)
    SortGroupView mSortGroupView;

    /**
     * Created by setAdapter only when mType is 0; TalentSearchadapter is created only for other
     * types, so every mType branch must touch only the adapter it created.
     */
    private RecyclerArrayAdapter<SearchProductEntity> adapter;
    private RecyclerArrayAdapter<TalentSearchEntity> TalentSearchadapter;
    /**
     * Created lazily by renderFilter and reused on later openings; onEvent does nothing while it
     * is still null.
     */
    private SortDialog filterDialog;

    /**
     * In the sort flags the tens digit picks the field (1 time, 2 price, 3 sales) and the units
     * digit the direction (1 ascending, 2 descending), so 21 means price ascending.
     */
    public static final int RECOMMEND_FLAG = -1;
    /**
     * 时间排序，上新时间从远到近
     */
    public static final int TIME_ASC = 11;

    /**
     * 最新上新时间从近到远
     */
    public static final int TIME_DESC = 12;

    /**
     * 销量从低到高
     */
    public static final int SALES_ASC = 31;

    /**
     * 销量从高到低
     */
    public static final int SALES_DESC = 32;

    /**
     * 价格从低到高
     */
    public static final int PRICE_ASC = 21;

    /**
     * 价格从高到低
     */
    public static final int PRICE_DESC = 22;

    /**
     * 推荐排序
     */
    public static final int ORDERBYFIELD_RECOMMEND = -1;

    /**
     * These are the orderByField values; note that price is 3 here but uses the 2x range in the
     * sort flags.
     */
    public static final int ORDERBYFIELD_TIME = 1;

    public static final int ORDERBYFIELD_SALES = 2;

    public static final int ORDERBYFIELD_PRICE = 3;
    public static final int FILTER = 35;

    /**
     * Holds the sort flag last applied; resetConditionAndRefresh compares against it, so choosing
     * the sort that is already active sends no request.
     */
    private int currentFlag = RECOMMEND_FLAG;
    private int orderByField = ORDERBYFIELD_RECOMMEND;//排序
    private String keyword;
    private String brandId;
    private String categorySid;
    private String shopId;
    public static final String DESC = "desc";
    public static final String ASC = "asc";
    private String orderBy = DESC;
    private int minPrice = -1;
    private int maxPrice = -1;
    private Object searchResult;
    private Object filterData;
    private List<SaleAttributeNameVo> currentFilters;
    /**
     * Read from the arguments: 0 shows product search, and any other value shows talent search.
     */
    private int mType = 0;//0搜索产品列表，分享游说
    /**
     * Gate read by checkCanDoRefresh; setRefresh keeps it in step with the pull-to-refresh layout.
     */
    private boolean refresh = true;
    /**
     * Running total of vertical scroll in pixels, clamped at 0, which decides whether the
     * return-to-top button is shown.
     */
    private int currYposition = 0;

    public static SearchResultFragment newInstance(int type, String keyword, String brandId, String shopId, String categorySid) {
        SearchResultFragment fragment = new SearchResultFragment();
        // The label is chosen by priority: brand first, then shop (split by whether a category is
        // also given), then category alone, else null; for example, shopId "5" with categorySid
        // "8" takes the shop-plus-category branch, but a non-empty brandId wins over both.
        String category = null;
        if (!TextUtils.isEmpty(brandId)) {
            category = "品牌搜索";
        } else if (!TextUtils.isEmpty(shopId)) {
            if (!TextUtils.isEmpty(categorySid)) {
                category = "门店加品类搜索";
            } else {
                category = "门店搜索";
            }
        } else if (!TextUtils.isEmpty(categorySid)) {
            category = "品类搜索";
        }

        // A null keyword is tracked under a fixed placeholder, but an empty keyword is passed
        // through unchanged.
        TrackerUtils.trackSiteSearch(keyword != null ? keyword : "无关键字", category, null);
        Bundle args = new Bundle();
        // Empty values are left out of the Bundle, so getString returns null for them later;
        // initData depends on that null for its categorySid-without-keyword branch.
        if (!TextUtils.isEmpty(keyword)) {
            args.putString("keyword", keyword);
        }
        if (!TextUtils.isEmpty(brandId)) {
            args.putString("brandId", brandId);
        }
        if (!TextUtils.isEmpty(shopId)) {
            args.putString("shopId", shopId);
        }
        if (!TextUtils.isEmpty(categorySid)) {
            args.putString("categorySid", categorySid);
        }
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the search component around this view through SearchModule and injects the
        // presenter into mPresenter, which every later request relies on.
        DaggerSearchComponent
                .builder()
                .appComponent(appComponent)
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Must stay paired with the unregister in onDestroyView; without it onEvent never receives
        // the price-filter reset.
        EventBus.getDefault().register(this);
        // Missing string keys come back as null, and a missing type reads as 0, which means
        // product search.
        Bundle args = getArguments();
        keyword = args.getString("keyword");
        brandId = args.getString("brandId");
        shopId = args.getString("shopId");
        categorySid = args.getString("categorySid");
        Log.e("keyword", keyword + "---" + brandId + "---" + shopId + "---" + categorySid);
        // Product search (type 0) sets up the sort bar; talent search hides it.
        mType = args.getInt("type");
        if (mType == 0) {
            initSortView();
        } else
            mSortGroupView.setVisibility(View.GONE);
        initRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Relies on mType already being set by initView; setAdapter runs before the listeners are
     * attached because they dereference the adapter field it assigns.
     */
    private void initRecyclerView() {
        configRecycleView(mRecyclerView.getRecyclerView());
        setAdapter();
        if (mType == 0) {
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position is looked up in the adapter's data list; the product and supply
                    // ids are passed on as strings together with the fixed extra arguments.
                    SearchProductEntity e = adapter.getAllData().get(position);
                    if (e != null)
                        ActivityUtil.go2Detail(getBaseActivity(), String.valueOf(e.getProductSid()), String.valueOf(e.getSupplySid()), "2", "");
                }
            });

            // resumeMore is called both when the error footer appears and when it is tapped, which
            // restarts the load-more attempt that loadWrong paused.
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
        } else {
            TalentSearchadapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    showMessage("跳转分享列表");
                }
            });
            TalentSearchadapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
                @Override
                public void onErrorShow() {
                    TalentSearchadapter.resumeMore();
                }

                @Override
                public void onErrorClick() {
                    TalentSearchadapter.resumeMore();
                }
            });
        }
        // Pulling is allowed only while refresh is true, so an empty first page turns it off; a
        // completed pull reloads the first page through initData.
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return refresh ? super.checkCanDoRefresh(frame, content, header) : false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        // This class overrides showLoading as empty, so calling super is the only way it shows the
        // loading state; a plain showLoading call does nothing here.
        super.showLoading();
    }

    private void setAdapter() {
        if (mType == 0)
            mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<SearchProductEntity>(getActivity()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new SearchViewHolder(parent);
                }
            });
        else
            mRecyclerView.setAdapter(TalentSearchadapter = new RecyclerArrayAdapter<TalentSearchEntity>(getActivity()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new TalentSearchViewHolder(parent, getBaseActivity());
                }
            });
    }

    @Override
    protected void initData() {
        // When browsing a category without a keyword, categorySid is sent in the keyword slot and
        // the fourth argument is null; otherwise keyword and categorySid go in their own slots.
        // The final argument is true here and false in the load-more handlers.
        if (mType == 0) {
            if (categorySid != null && keyword == null) {
                mPresenter.getSearchResultList(shopId, brandId, categorySid, null, true);
            } else {
                mPresenter.getSearchResultList(shopId, brandId, keyword, categorySid, true);
            }
        } else {
            mPresenter.getTalentSearchResultList(keyword, true);
        }
    }

    @Override
    public void showLoading() {
    }

    /**
     * Besides the base loading state, this also ends the pull-to-refresh animation; the null check
     * covers a response that arrives after the views were unbound.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mRecyclerView != null)
            mRecyclerView.refreshComplete();
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    /**
     * Maps a flag to orderByField and orderBy, for example PRICE_DESC (22) gives field 3 and
     * "desc". Only currentFlag is handed to the presenter; the two derived fields stay in this
     * class. A flag that matches none of the branches still updates currentFlag and triggers a
     * reload with the previous field and order.
     */
    private void resetConditionAndRefresh(int flag) {
        if (currentFlag != flag) {
            currentFlag = flag;
            if (flag == RECOMMEND_FLAG) {
                orderByField = ORDERBYFIELD_RECOMMEND;
                orderBy = DESC;
            }
            if (TIME_ASC == flag) {
                orderByField = ORDERBYFIELD_TIME;
                orderBy = ASC;
            } else if (TIME_DESC == flag) {
                orderByField = ORDERBYFIELD_TIME;
                orderBy = DESC;
            }
            if (SALES_ASC == flag) {
                orderByField = ORDERBYFIELD_SALES;
                orderBy = ASC;
            } else if (SALES_DESC == flag) {
                orderByField = ORDERBYFIELD_SALES;
                orderBy = DESC;
            }
            if (PRICE_ASC == flag) {
                orderByField = ORDERBYFIELD_PRICE;
                orderBy = ASC;
            } else if (PRICE_DESC == flag) {
                orderByField = ORDERBYFIELD_PRICE;
                orderBy = DESC;
            }
            mPresenter.setSortType(currentFlag);
            // Ending any running refresh before showing loading resets the indicator for the new
            // request, which then uses the same argument choice as initData.
            hideLoading();
            super.showLoading();
            if (categorySid != null && keyword == null) {
                mPresenter.getSearchResultList(shopId, brandId, categorySid, null, true);
            } else {
                mPresenter.getSearchResultList(shopId, brandId, keyword, categorySid, true);
            }
        }
    }

    @Override
    public void renderHotTag(List<SearchRecordEntity> result) {
    }

    @Override
    public void
    renderList(List<SearchProductEntity> list, boolean isRefresh) {
        // A refresh clears the old rows first, and an empty page disables pull-to-refresh. More
        // than 6 rows installs the load-more and no-more footers, so 10 rows enable paging while 4
        // do not. Later pages are only appended.
        if (isRefresh) {
            adapter.clear();
            if (list.size() == 0)
                setRefresh(false);
            else {
                setRefresh(true);
                if (list.size() > 6) {
                    adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
                        @Override
                        public void loadMore() {
                            // Repeats the argument choice from initData, but with false as the
                            // final argument.
                            if (categorySid != null && keyword == null) {
                                mPresenter.getSearchResultList(shopId, brandId, categorySid, null, false);
                            } else {
                                mPresenter.getSearchResultList(shopId, brandId, keyword, categorySid, false);
                            }
                        }
                    });
                    adapter.setNoMore(R.layout.view_nomore);
                }
            }
        }
        adapter.addAll(list);

    }

    /**
     * Works like renderList for talents, except that paging is enabled only above 10 rows.
     */
    @Override
    public void renderTalentSearchResult(List<TalentSearchEntity> list, boolean isRefresh) {
        if (isRefresh) {
            TalentSearchadapter.clear();
            if (list.size() == 0)
                setRefresh(false);
            else {
                setRefresh(true);
                if (list.size() > 10) {
                    TalentSearchadapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
                        @Override
                        public void loadMore() {
                            mPresenter.getTalentSearchResultList(keyword, false);
                        }
                    });
                    TalentSearchadapter.setNoMore(R.layout.view_nomore);
                }
            }

        }
        TalentSearchadapter.addAll(list);
    }

    @Override
    public void refreshWrong() {
        // A failed first load shows the empty view, and tapping the error view retries through
        // retry.
        mRecyclerView.showEmpty();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retry();
            }
        });
    }

    @Override
    public void loadWrong() {
        // Pauses load-more on whichever adapter this type created; the error listeners call
        // resumeMore to resume it.
        if (mType == 0)
            adapter.pauseMore();
        else
            TalentSearchadapter.pauseMore();
    }

    @Override
    public void retry() {
        // Shows loading through super, because this class's own showLoading is empty, and then
        // reloads the first page.
        super.showLoading();
        initData();
    }

    private void initSortView() {
        mSortGroupView.setOnSelectedListener(new SortGroupView.OnSelectedListener() {
            @Override
            public void onSelected(int position, boolean isUp) {
                // Position 0 selects recommended order, and positions 1 to 3 select time, sales
                // and price, with isUp meaning ascending. Position 5 opens the filter, and any
                // other position, such as 4, does nothing.
                switch (position) {
                    case 0:
                        resetConditionAndRefresh(RECOMMEND_FLAG);
                        break;
                    case 1:
                        if (isUp)
                            resetConditionAndRefresh(TIME_ASC);
                        else
                            resetConditionAndRefresh(TIME_DESC);
                        break;
                    case 2:
                        if (isUp)
                            resetConditionAndRefresh(SALES_ASC);
                        else
                            resetConditionAndRefresh(SALES_DESC);
                        break;
                    case 3:
                        if (isUp)
                            resetConditionAndRefresh(PRICE_ASC);
                        else
                            resetConditionAndRefresh(PRICE_DESC);
                        break;
                    case 5:
                        getFilterData();
                        break;
                }
            }
        });
        // Selects the first sort item after 500 ms on the app handler; the null check covers a
        // view that was unbound before the delay ran.
        AppLike.getInstance().getAppComponent().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSortGroupView != null)
                    mSortGroupView.setlectItem(0, true, true);
            }
        }, 500);

    }


    private void configRecycleView(RecyclerView recyclerView) {
        // Products use a 2-span vertical staggered grid with 10px-dimension spacing, and talents
        // use a linear list with 1px-dimension spacing; both pad the edges and the header and
        // footer.
        if (mType == 0) {
            int spanCount = 2;
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtil.getDimenPixel(R.dimen.DIMEN_10_0PX));
            itemDecoration.setPaddingEdgeSide(true);
            itemDecoration.setPaddingHeaderFooter(true);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);

            recyclerView.setHasFixedSize(true);
        } else {
            SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtil.getDimenPixel(R.dimen.DIMEN_1_0PX));
            itemDecoration.setPaddingEdgeSide(true);
            itemDecoration.setPaddingHeaderFooter(true);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sums dy across scroll events, so scrolling down 600 and then up 200 gives 400,
                // which is below 500 and hides the button. The clamp keeps the total from going
                // negative after overshooting back to the top.
                currYposition = currYposition + dy;
                if (currYposition < 0)
                    currYposition = 0;
                if (mReturn != null) {
                    if (currYposition < 500) {
                        mReturn.setVisibility(View.INVISIBLE);
                    } else {
                        mReturn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only scrolls the list; currYposition falls back through the scroll events this
                // produces, not by a direct reset.
                mRecyclerView.getRecyclerView().smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Hands the attribute filters and price bounds (minimum first) to the presenter, then resets
     * loading and reloads the first page.
     */
    public void getSearchResult(String mMinPrice, String mMaxPrice, List<SaleAttributeNameVo> currentFilters) {
        mPresenter.setCurreFilter(currentFilters);
        mPresenter.setMaxAndMin(mMinPrice, mMaxPrice);
        hideLoading();
        super.showLoading();
        initData();
    }

    @Subscribe
    public void onEvent(ResetMaxAndMinEvent event) {
        if (filterDialog != null) {
            getBaseActivity().hideSoftInput(filterDialog.getEditText());
            filterDialog.clearFocus();
            if (event.reset) {
                filterDialog.resetPriceSort();
                mPresenter.setMaxAndMin(null, null);
            }
        }
    }

    public View getScrollableView() {
        return mRecyclerView.getRecyclerView();
    }

    /**
     * Sets the field that checkCanDoRefresh reads and the layout's own pull and enabled flags
     * together, so the two never disagree.
     */
    public void setRefresh(boolean refresh) {
        PtrClassicFrameLayout ptrRefresh = mRecyclerView.getPtrRefresh();
        this.refresh = refresh;
        ptrRefresh.setPullToRefresh(refresh);
        ptrRefresh.setEnabled(refresh);
    }

    public void getFilterData() {
        // This is reached from sort position 5.
        mPresenter.getFilterData();
    }

    /**
     * Reuses a single dialog and replaces its callback on every call.
     */
    public void renderFilter(List<SaleAttributeNameVo> result) {
        if (filterDialog == null)
            filterDialog = new SortDialog(getActivity());
        filterDialog.show(R.style.dialog_anim_right_enter);
        filterDialog.setCanceledOnTouchOutside(false);
        filterDialog.setDataCallBack(new SortDialog.DataCallBack() {
            @Override
            public void onCallBack(int position, String mMaxPrice, String mMinPrice, List<SaleAttributeNameVo> results) {
                hideSoftInput();
                getSearchResult(mMinPrice, mMaxPrice, results);
            }

            @Override
            public void hasSortResult(boolean hasResult) {

            }
        });
        if (filterDialog != null)
            filterDialog.setData(result);
    }

    @Override
    public boolean onBackPressedSupport() {
        // When the fragment was opened with a category, the hosting activity is finished as well
        // as running the default back handling.
        if (!TextUtils.isEmpty(categorySid)) {
            getActivity().finish();
        }
        return super.onBackPressedSupport();
    }
}
