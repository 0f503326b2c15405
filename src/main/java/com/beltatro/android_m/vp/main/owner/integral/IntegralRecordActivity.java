/*
 * Shows points records in a pull-to-refresh list backed by IntegralRecordPresenter.
 * setupActivityComponent injects the presenter, initViews wires the rule label, title, total text
 * and list, and initData asks for the first page. Pull-to-refresh and the load-more footer both
 * call getListResults, with true for a refresh and false for the next page. The presenter answers
 * through renderList on success or refreshWrong/loadWrong on failure, and hideLoading also ends
 * the refresh indicator.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.IntegralRecordViewHolder;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.IntegralRecordEntity;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import java.util.List;

public class IntegralRecordActivity extends TitleBaseActivity<IntegralRecordPresenter>
                                implements IntegralRecordContract.View,View.OnClickListener {

    /**
     * Held as a field so the load-more, error and render callbacks reach the same adapter that was
     * given to the recycler view.
     */
    private RecyclerArrayAdapter<IntegralRecordEntity> adapter;
    private Context mContext;

    @BindView(R.id.rv_integral_list)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.tv_integral_rule)
    TextView mRule;
    @BindView(R.id.tv_total_integral_num)
    TextView mTotalNum;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity as the contract view, so the presenter built here
        // reports back to this instance.
        DaggerIntegralRecordComponent.builder()
                .appComponent(appComponent)
                .integralRecordModule(new IntegralRecordModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integralrecord;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        mRule.setOnClickListener(this);
        setHeaderTitle(ResourceUtil.getString(R.string.points));
        // Formats the total label with the fixed value 230.
        mTotalNum.setText(ResourceUtil.getString(R.string.jifen_total,230));
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // Also used by pull-to-refresh. Passing true resets the presenter to page 1 and makes
        // renderList replace the current items.
        mPresenter.getListResults(true);
    }

    private void initRecyclerView() {
        configRecycleView(mRecyclerView.getRecyclerView());
        // Assigned inline so the adapter field is set before the listeners below reference it.
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<IntegralRecordEntity>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new IntegralRecordViewHolder(parent,mContext);
            }
        });
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                 initData();
            }
        });
        // Reaching the footer requests the next page. A failure there comes back as loadWrong,
        // which pauses this footer.
        adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                mPresenter.getListResults(false);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // Both showing and tapping the error footer call resumeMore on the same adapter.
        adapter.setError(R.layout.view_error,new RecyclerArrayAdapter.OnErrorListener(){
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        super.showLoading();
    }

    //配置recycleview
    private void configRecycleView(RecyclerView recyclerView) {
        // The DIMEN_10_0PX spacing is applied at the edges and around header and footer, as well
        // as between items.
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtil.getDimenPixel(R.dimen.DIMEN_10_0PX));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Tells RecyclerView that adapter changes do not resize the view itself.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // mRecyclerView is null before views are bound and after unbind clears it, so the refresh
        // is only completed when it is present.
        if(mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void renderList(List<IntegralRecordEntity> result, boolean pullToRefresh) {
        // A refresh replaces the list and a load-more appends to it. For example, 10 shown items
        // plus a 5-item page give 15 when pullToRefresh is false and 5 when it is true.
        if(pullToRefresh)adapter.clear();
        adapter.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshWrong() {
        // Refresh failures switch the list to its error view, and tapping that view calls retry.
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
        // Load-more failures keep the current items and only pause the footer.
        adapter.pauseMore();
    }

    @Override
    public void onClick(View view) {
        // Only the rule label is handled; other ids do nothing.
        switch (view.getId()) {
            case R.id.tv_integral_rule:
                showMessage("跳转到积分规则");
                break;
        }
    }

    /**
     * 加载标题栏的布局样式
     */
    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }
}
