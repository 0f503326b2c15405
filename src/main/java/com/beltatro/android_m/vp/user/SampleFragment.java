/*
 * Shows a list of User items in a two-column staggered grid with pull-to-refresh, a load-more
 * footer and an error view, acting as the UserContract.View for a UserPresenter.
 * setupFragmentComponent injects the presenter, initView sets up the list, and the presenter
 * reports back through renderList, hideLoading, refreshWrong and loadWrong. The loading indicator
 * starts only through explicit super.showLoading calls, because this class's own showLoading is
 * empty.
 */
package com.beltatro.android_m.vp.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.UserViewHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.commonlibrary.utils.DisplayUtil;
import com.beltatro.commonlibrary.utils.LogUtil;

import java.util.List;

public class SampleFragment extends AppBaseFragment<UserPresenter> implements UserContract.View {

    /**
     * Assigned in initView; renderList, loadWrong and the error callbacks use it, so they depend
     * on initView having run first.
     */
    private RecyclerArrayAdapter<User> adapter;
    private static final String ARG_NUMBER = "arg_number"; //参数key
    private int mNumber;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    public SampleFragment() {
    }

    /**
     * Passes the number through the arguments Bundle, which Android keeps when it recreates the
     * fragment, rather than through a constructor parameter.
     */
    public static SampleFragment newInstance(int number) {
        SampleFragment fragment = new SampleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NUMBER, number);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A new component is built for each fragment, with UserModule holding this fragment as the
     * view, so each fragment gets its own presenter.
     */
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        configRecycleView(recyclerView.getRecyclerView());
        // Every view type is bound with a UserViewHolder, so the adapter shows a single kind of
        // row.
        recyclerView.setAdapter(adapter = new RecyclerArrayAdapter<User>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserViewHolder(parent);
            }

        });

        recyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) { //刷新开始
                initData();
            }

        });


        adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() { //加载更多
            }
        });
        adapter.setNoMore(R.layout.view_nomore);

        // Both showing and tapping the error footer call resumeMore, which lets the adapter try
        // loading more again after loadWrong paused it.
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
        // Calls the base-class loader directly, because this class's override of showLoading is
        // empty.
        super.showLoading();
    }



    @Override
    protected void initData() {
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.easy_recyclerview;
    }

    /**
     * When isRefresh is true the adapter is cleared first; otherwise items are appended. With 10
     * rows shown and a page of 5, appending gives 15, while a refresh leaves 5.
     */
    @Override
    public void renderList(List<User> list, boolean isRefresh) {
        if (isRefresh) {//刷新动作
            adapter.clear();
        }
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the base loading state and then requests data again; the error view's click listener
     * calls this.
     */
    @Override
    public void retry() {
        super.showLoading();
        LogUtil.e("fragment响应了");
        initData();
    }

    @Override
    public void refreshWrong() {
        recyclerView.showError();
        // Tapping the error view calls retry.
        recyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retry();
            }
        });
    }

    @Override
    public void loadWrong() {
        // Pauses the load-more footer; the resumeMore calls in the error listener undo this.
        adapter.pauseMore();
    }

    int i = 0;

    /**
     * Left empty, so presenter calls to showLoading have no visible effect in this fragment.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check lets this run even when view binding has not set recyclerView.
        if(recyclerView!=null) recyclerView.refreshComplete();
    }


    @Override
    public boolean isActive() {
        return false;
    }


    /**
     * Two vertical columns with 8dp gaps converted to pixels for the current screen. The flags
     * also apply the gap at the outer edges, at the start, and around header and footer items.
     */
    private void configRecycleView(RecyclerView recyclerView) {
        int spanCount = 2;
        StaggeredGridLayoutManager staggeredGridLayoutManager;
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        //设置item之间的间隔
        SpaceDecoration itemDecoration = new SpaceDecoration(DisplayUtil.dip2px(getContext(), 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * This and the remaining UserContract.View callbacks have empty bodies, so the fragment drops
     * those presenter results.
     */
    @Override
    public void renderUserInfo(UserEntity userEntity) {

    }

    @Override
    public void renderSignDate(List<SignDateEntity> entity) {

    }

    @Override
    public void renderSignDateFaile() {

    }

    @Override
    public void renderSignSuccess() {

    }

    @Override
    public void renderCheckCodeSuccess() {

    }

    @Override
    public void renderReplaceMobileSuccess() {

    }

    @Override
    public void renderUpdateSuccess(SaveUserInfoEntity s) {

    }

    @Override
    public void renderUserPicUrl(PersonalUploadPicEntity s) {

    }
}
