/*
 * Shows the user's collected goods as a paged, pull-to-refresh list and acts as the view for the
 * collect-and-attention presenter. initData and the refresh and load-more handlers ask the
 * presenter for goods; renderGoodsCollectList adds the returned rows and then, through checkList,
 * asks for supply ids of goods that lack one. renderSupplyList later writes those ids into the
 * shown rows and drops goods reported as not found, and renderCancelGoodsCollect removes a
 * cancelled product. The brand-attention callbacks and loadWrong do nothing here.
 * setupFragmentComponent must run first, since every handler calls mPresenter.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.GoodsCollectViewHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.entity.GoodsCollectEntity;
import com.beltatro.android_m.entity.ParaBean;
import com.beltatro.android_m.entity.SupplyGetBean;
import com.beltatro.android_m.event.TabSelectedEvent;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsCollectFragment extends AppBaseFragment<CollectAndAttentionPresenter> implements CollectAndAttentionContract.View {
    /**
     * Inflated from the ViewStub the first time the empty state is shown and reused afterwards;
     * null means the empty view was never shown.
     */
    private View emptyView;
    /** The goods whose supply ids renderSupplyList fills in: everything the adapter shows. */
    private List<GoodsCollectEntity> GoodsList;
    @BindView(R.id.rv_collect_list)
    EasyRecyclerView mRecyclerView;
    private RecyclerArrayAdapter<GoodsCollectEntity> GoodsAdapter;
    @BindView(R.id.vs_empty_collect)
    ViewStub emptyShopping;
    /**
     * Reassigned for every row holder the adapter creates, so it only refers to the most recent
     * one.
     */
    GoodsCollectViewHolder goodsHolder;

    public GoodsCollectFragment() {
    }

    public static GoodsCollectFragment newInstance() {
        GoodsCollectFragment fragment = new GoodsCollectFragment();
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module wrapping this fragment as the contract view,
        // then injects mPresenter through GoodsCollectFragment_MembersInjector.
        DaggerCollectAndAttentionComponent.builder().appComponent(appComponent).collectAndAttentionModule(new CollectAndAttentionModule(this)).build().inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // goods collect list
        initRecyclerView();
    }

    @Override
    protected void initData() {
        mPresenter.getGoodsCollectLis(true);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_attention;
    }

    @Override
    protected void showFragmentEmpty() {
        // A ViewStub can be inflated only once, so the inflated view is cached and later calls
        // just make it visible again.
        if (emptyView == null) {
            emptyView = emptyShopping.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        View viewById = emptyView.findViewById(R.id.btn_empty);
        viewById.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Closes this screen and posts a TabSelectedEvent with index 0 on the default
                // EventBus for any subscriber.
                getActivity().finish();
                EventBus.getDefault().post(new TabSelectedEvent(0));
            }
        });
        ((TextView) emptyView.findViewById(R.id.tv_empty_text)).setText("-暂未收藏商品-");
    }

    private void initRecyclerView() {
        configRecycleView(mRecyclerView.getRecyclerView());
        mRecyclerView.setAdapter(GoodsAdapter = new RecyclerArrayAdapter<GoodsCollectEntity>(getActivity()) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                goodsHolder = new GoodsCollectViewHolder(parent, getActivity());
                goodsHolder.setOnItemClickListener(new com.beltatro.commonlibrary.adapter.OnItemClickListener<GoodsCollectEntity>() {
                    @Override
                    public void onItemClick(View v, int position, GoodsCollectEntity goodsCollectBean) {
                        // Only taps on the child with id iv_goods_collect act, cancelling the
                        // collect for that row's productSid; other child ids are ignored.
                        switch (v.getId()) {
                            case R.id.iv_goods_collect:
                                mPresenter.cancelGoodsCollect(goodsCollectBean.productSid);
                                break;
                        }
                    }
                });
                return goodsHolder;
            }
        });
        // Pull-to-refresh passes true like initData, while the load-more footer below passes
        // false.
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getGoodsCollectLis(true);
            }
        });
        GoodsAdapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                mPresenter.getGoodsCollectLis(false);
            }
        });
        // Both showing and tapping the error footer call resumeMore on the adapter.
        GoodsAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                GoodsAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                GoodsAdapter.resumeMore();
            }
        });
        GoodsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes getAllData, so the productSid and supplySid sent come from the
                // row shown there; supplySid can still be null if renderSupplyList has not filled
                // it in.
                ActivityUtil.go2Detail(getActivity(), GoodsAdapter.getAllData().get(position).productSid, GoodsAdapter.getAllData().get(position).supplySid,"2","");
            }
        });
        // The loading state started here is ended by hideLoading, which also stops the refresh
        // indicator.
        super.showLoading();
    }

    private void configRecycleView(RecyclerView recyclerView) {
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtil.getDimenPixel(R.dimen.DIMEN_10_0PX));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    //*************************给View填充数据的方法******************************//
    @Override
    public void renderGoodsCollectList(List<GoodsCollectEntity> list, boolean isRefresh) {
        // A refresh drops the old rows before adding the batch; a load-more appends to them.
        if (isRefresh)
            GoodsAdapter.clear();
        GoodsAdapter.addAll(list);
        GoodsAdapter.notifyDataSetChanged();
        // An empty adapter shows the empty view; otherwise an already inflated empty view is
        // hidden again.
        if (GoodsAdapter.getCount() == 0) {
            showFragmentEmpty();
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // renderSupplyList patches and redisplays everything shown, this batch included.
        GoodsList = list;
        // With more than five rows, for example six after the first batch, the adapter gets the
        // no-more footer layout; five or fewer leave it unset.
        if (GoodsAdapter.getCount() > 5) {
            GoodsAdapter.setNoMore(R.layout.view_nomore);
        }
        // Only the newest batch is checked for missing supply ids, not rows loaded earlier.
        checkList(list);
    }

    @Override
    public void renderBrandAttentionList(List<BrandAttentionEntity> list, boolean isRefresh) {

    }

    @Override
    public void renderAddOrCancelBrandAttentionResult(String sid) {

    }

    @Override
    public void renderCancelGoodsCollect(String productSid) {
        // Removal works on a copy, since removing from a list while a for-each loop walks it would
        // throw ConcurrentModificationException; every row whose productSid matches is taken out
        // before the adapter is refilled.
        List<GoodsCollectEntity> tempList = new ArrayList<>();
        tempList.addAll(GoodsAdapter.getAllData());
        for (GoodsCollectEntity e : GoodsAdapter.getAllData()) {
            if (productSid.equals(e.productSid)) {
                tempList.remove(e);
            }
        }
        GoodsAdapter.clear();
        GoodsAdapter.addAll(tempList);
        GoodsAdapter.notifyDataSetChanged();
        if (GoodsAdapter.getCount() == 0) {
            showFragmentEmpty();
        }
    }

    @Override
    public void refreshWrong() {
        // A failed refresh shows the error view; tapping it reruns initData, which requests goods
        // with the refresh flag set.
        mRecyclerView.showError();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void loadWrong() {

    }

    @Override
    public void renderSupplyList(SupplyGetBean supplyGetBean) {
        // Either list may be null or empty, and each is checked before use.
        List<String> notFoundList = supplyGetBean.getData().getNotFound();
        List<SupplyGetBean.DataBean.ResultListBean> resultBean = supplyGetBean.getData().getResultList();
        // a later (empty) page may have been rendered meanwhile: patch all that is shown
        GoodsList = new ArrayList<>(GoodsAdapter.getAllData());
        // For each row the first result with the same productSid supplies its supplySid; rows
        // without a match keep their old value.
        if (resultBean != null && resultBean.size() > 0) {
            for (int i = 0; i < GoodsList.size(); i++) {
                for (int j = 0; j < resultBean.size(); j++) {
                    if (GoodsList.get(i).productSid.equals(resultBean.get(j).getProductSid())) {
                        GoodsList.get(i).supplySid = resultBean.get(j).getSupplySid();
                        break;
                    }
                }
            }
            // Clearing and re-adding the patched copy redraws all rows with the new ids.
            GoodsAdapter.clear();
            GoodsAdapter.addAll(GoodsList);
            GoodsAdapter.notifyDataSetChanged();
        }
        if (notFoundList != null && notFoundList.size() > 0) {
            // drop goods whose supply could not be found
            for (int i = GoodsList.size() - 1; i >= 0; i--) {
                // Walking backwards keeps remove(i) from shifting rows not yet checked: for [A, B,
                // C] with B not found, i=2 keeps C, i=1 removes B, i=0 keeps A, giving [A, C].
                if (notFoundList.contains(GoodsList.get(i).productSid)) {
                    GoodsList.remove(i);
                }
            }
            GoodsAdapter.clear();
            GoodsAdapter.addAll(GoodsList);
            GoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Guards against mRecyclerView being unset when this is called.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    private void checkList(List<GoodsCollectEntity> list) {
        // Collects a ParaBean of productSid and promotionPrice for each good with no supplySid;
        // for a null or empty list beanList stays empty and is still passed to the presenter.
        List<ParaBean> beanList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).supplySid == null) {
                    beanList.add(new ParaBean(list.get(i).productSid, list.get(i).promotionPrice));
                }
            }
        }
        mPresenter.getGoodsCollectListSupplyId(beanList);
    }

}
