/*
 * Hosts the user list as an activity with a title bar: a two-column staggered grid with
 * pull-to-refresh, a load-more footer and an error view, acting as the UserContract.View for its
 * UserPresenter. setupActivityComponent injects the presenter, initViews wires the list and its
 * listeners, and the presenter calls back through renderList, showLoading, hideLoading,
 * refreshWrong and loadWrong. Refresh and load-more gestures are routed to the public onRefresh
 * and onLoadMore methods.
 */
package com.beltatro.android_m.vp.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.UserViewHolder;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import java.util.List;

public class UserActivity extends TitleBaseActivity<UserPresenter> implements UserContract.View {


    private RecyclerArrayAdapter<User> adapter;
    /**
     * The pull-to-refresh frame inside recyclerView; initViews captures it and hideLoading uses
     * it.
     */
    private PtrClassicFrameLayout refresh;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // A component is built for each activity, with UserModule holding this activity as the
        // view, so the activity has its own presenter.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle(R.string.app_name);
        // Must be read before setPtrHandler below and before any hideLoading call, because both
        // use this field.
        refresh = recyclerView.getPtrRefresh();
        configRecycleView(recyclerView.getRecyclerView());
        recyclerView.setAdapter(adapter = new RecyclerArrayAdapter<User>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserViewHolder(parent);
            }

        });

        // The handler is set on the frame itself, and a pull hands control to onRefresh.
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) { //刷新开始
                UserActivity.this.onRefresh();
            }

        });

        // Reaching the end of the list shows view_more and calls onLoadMore; view_nomore is the
        // layout for the no-more state.
        adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() { //加载更多
                UserActivity.this.onLoadMore();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);

        // Showing or tapping the error footer calls resumeMore, which undoes the pause that
        // loadWrong sets.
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

    }

    @Override
    protected void initData() {
    }

    public void onRefresh() {
    }


    public void onLoadMore() {
    }

    /**
     * Sets only the two-column vertical layout, with no spacing decoration. setHasFixedSize tells
     * RecyclerView that item changes do not alter its own size.
     */
    private void configRecycleView(RecyclerView recyclerView) {
        int spanCount = 2;
        StaggeredGridLayoutManager staggeredGridLayoutManager;
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easy_recyclerview;
    }


    /**
     * The adapter is cleared first only on a refresh. With 10 rows shown, appending 5 gives 15,
     * while a refresh with 5 leaves 5.
     */
    @Override
    public void renderList(List<User> list, boolean isRefresh) {
        if (isRefresh) {//刷新动作
            adapter.clear();
        }
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        recyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation; this relies on initViews having set refresh.
        refresh.refreshComplete();
    }

    @Override
    public void refreshWrong() {
        recyclerView.showError();
        // Tapping the error view calls initData directly, without showing a loading state first.
        recyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Override
    public void loadWrong() {
        adapter.pauseMore();
    }

    /**
     * This and the following UserContract.View callbacks are empty, so the activity ignores those
     * presenter results.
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
    public void renderUpdateSuccess(SaveUserInfoEntity userEntity) {

    }

    @Override
    public void renderUserPicUrl(PersonalUploadPicEntity s) {

    }
}
