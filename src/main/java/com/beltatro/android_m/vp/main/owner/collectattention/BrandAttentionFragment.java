/*
 * Shows the user's followed brands in a list and lets them open a brand or unfollow it. On every
 * onResume it asks the presenter for the whole list with the refresh flag set.
 * renderBrandAttentionList then replaces the adapter contents and either hides the empty-state
 * view or inflates it the first time it is needed. Tapping the follow icon on a row asks the
 * presenter to cancel that follow, and renderAddOrCancelBrandAttentionResult removes the row with
 * the same record sid. mPresenter is filled in setupFragmentComponent and read in onResume and in
 * row clicks, so injection has to have run before either.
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
import com.beltatro.android_m.adapter.BrandAttentionViewHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.entity.GoodsCollectEntity;
import com.beltatro.android_m.entity.SupplyGetBean;
import com.beltatro.android_m.event.TabSelectedEvent;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrandAttentionFragment extends AppBaseFragment<CollectAndAttentionPresenter> implements CollectAndAttentionContract.View {

    /**
     * Reassigned in every OnCreateViewHolder call, so it refers only to the view holder created
     * most recently.
     */
    BrandAttentionViewHolder holder;
    @BindView(R.id.rv_brand_list)
    EasyRecyclerView mRecyclerView;
    /**
     * Assigned inside initRecyclerView. The render methods dereference it, so they must not run
     * before initView.
     */
    private RecyclerArrayAdapter<BrandAttentionEntity> BrandAdapter;
    private List<BrandAttentionEntity> mBrandList;
    @BindView(R.id.vs_empty_brand)
    ViewStub emptyShopping;
    /**
     * Stays null until showFragmentEmpty first inflates the ViewStub. After that it is reused and
     * only toggled between visible and gone, because a ViewStub can be inflated only once.
     */
    private View emptyView;

    public static BrandAttentionFragment newInstance() {
        BrandAttentionFragment fragment = new BrandAttentionFragment();
        return fragment;
    }


    @Override
    protected void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component on top of the app-wide component, with a module that hands out this
        // fragment as the contract View. inject then fills the fragment's injected presenter.
        DaggerCollectAndAttentionComponent
                .builder()
                .appComponent(appComponent)
                .collectAndAttentionModule(new CollectAndAttentionModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView() {

        configRecycleView(mRecyclerView.getRecyclerView());
        // Pull-to-refresh is turned off. The list is reloaded from onResume instead.
        mRecyclerView.getPtrRefresh().setPullToRefresh(false);

        mRecyclerView.setAdapter(BrandAdapter = new RecyclerArrayAdapter<BrandAttentionEntity>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                holder = new BrandAttentionViewHolder(parent, getActivity());
                // Each holder gets its own click listener. The switch on the clicked view's id
                // tells a tap on the whole row apart from a tap on the follow icon.
                holder.setOnItemClickListener(new com.beltatro.commonlibrary.adapter.OnItemClickListener<BrandAttentionEntity>() {
                    @Override
                    public void onItemClick(View v, int position, BrandAttentionEntity entity) {
                        switch (v.getId()) {
                            case R.id.rl_item_brand_parent:
                                // Opens the brand list for this row, identified by its brandSid.
                                ActivityUtil.go2BrandList(getActivity(), -1, entity.brandSid);
                                break;
                            case R.id.iv_brand_attention:
                                // Passes the follow record's sid, not brandSid.
                                // renderAddOrCancelBrandAttentionResult removes rows by matching
                                // this same sid field.
                                mPresenter.addOrCancelBrandAttention(false, entity.sid);
                                break;
                        }
                    }
                });
                return holder;
            }
        });
        // Both the error-show and error-click callbacks call resumeMore on the adapter.
        BrandAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                BrandAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                BrandAdapter.resumeMore();
            }
        });
        // Shows the loading state once setup is done. hideLoading later clears it and also ends
        // the refresh indicator.
        super.showLoading();
    }


    /**
     * RecyclerView 配置
     *
     * @param rv
     */
    private void configRecycleView(RecyclerView rv) {
        // Applies 10px-dimension spacing between items. The next two calls extend that spacing to
        // the outer edges and around any header or footer.
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtil.getDimenPixel(R.dimen.DIMEN_10_0PX));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(true);
        rv.addItemDecoration(itemDecoration);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size.
        rv.setHasFixedSize(true);
    }


    @Override
    protected void initData() {


    }


    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_brand_attention;
    }

    @Override
    public void renderGoodsCollectList(List<GoodsCollectEntity> list, boolean isRefresh) {

    }

    @Override
    public void renderBrandAttentionList(List<BrandAttentionEntity> list, boolean isRefresh) {
        mBrandList = list;
        // With isRefresh the old rows are cleared first, so new data replaces them; otherwise it
        // is appended. For example, 3 rows shown plus a refresh with 2 items gives 2 rows, and the
        // same 2 items without refresh give 5.
        if (isRefresh) {
            BrandAdapter.clear();
        }
        BrandAdapter.addAll(list);
        BrandAdapter.notifyDataSetChanged();
        // Checks emptiness after the new items are added. When rows exist, the empty view is
        // hidden, but only if it was ever inflated.
        if (BrandAdapter.getCount() == 0) {
            showFragmentEmpty();
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderAddOrCancelBrandAttentionResult(String sid) {

        // Works on a copy so rows can be removed while the adapter's own list is being iterated,
        // which avoids a ConcurrentModificationException. Each row whose sid equals the given one
        // is removed. A null sid would throw at sid.equals.
        List<BrandAttentionEntity> tempList = new ArrayList<BrandAttentionEntity>();
        tempList.addAll(BrandAdapter.getAllData());
        for (BrandAttentionEntity e : BrandAdapter.getAllData()) {
            if (sid.equals(e.sid)) {  //这里的sid是关注记录的sid
                tempList.remove(e);
            }
        }
        BrandAdapter.clear();
        BrandAdapter.addAll(tempList);
        BrandAdapter.notifyDataSetChanged();
        // The count can only drop here, so the only case needing handling is switching to the
        // empty view.
        if (BrandAdapter.getCount() == 0) {
            showFragmentEmpty();
        }
    }

    @Override
    public void renderCancelGoodsCollect(String sid) {

    }

    @Override
    public void refreshWrong() {
        // Replaces the list with its error view and attaches a click listener to it.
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

    }


    @Override
    public void hideLoading() {
        super.hideLoading();
        // Guards against the bound view being null when loading ends.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    protected void showFragmentEmpty() {
        // Inflates the ViewStub at most once and reuses the resulting view afterwards.
        if(emptyView == null){
            emptyView = emptyShopping.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        View viewById = emptyView.findViewById(R.id.btn_empty);
        // The listener is set again on each call. The button finishes the host activity, then
        // posts a TabSelectedEvent with index 0 on the default EventBus for its subscribers.
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                EventBus.getDefault().post(new TabSelectedEvent(0));
            }
        });
        TextView tempText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        tempText.setText("-暂未关注品牌-");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads with refresh set. Coming back from a brand page therefore replaces
        // the old rows with the current follows instead of adding to them.
        mPresenter.getBrandAttentionLis(true);
    }
}
