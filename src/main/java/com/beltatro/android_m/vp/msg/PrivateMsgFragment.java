/*
 * Shows the member's private messages in an EasyRecyclerView and drives paging through
 * MsgPresenter. renderMsgs and loadWrong use the adapter that initView creates, and initData then
 * asks for the first page. Pull-to-refresh and retry request page one with true, scrolling to the
 * end requests the next page with false, and the presenter reports back through renderMsgs,
 * refreshWrong, loadWrong and hideLoading.
 */
package com.beltatro.android_m.vp.msg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.MsgHolder;
import com.beltatro.android_m.adapter.MsgWithPicHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import java.util.List;

/**
 * 私信列表：分页加载会员的私信，带图片的消息用 MsgWithPicHolder，
 * 点击后标记已读并打开详情。
 */
public class PrivateMsgFragment extends AppBaseFragment<MsgPresenter> implements MsgContract.PrivateMsgView {

    /**
     * View-type codes: getViewType returns one, and OnCreateViewHolder maps it back to a holder
     * class.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_PIC = 1;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private RecyclerArrayAdapter<PrivateMsgEntity> adapter;

    public static PrivateMsgFragment newInstance() {
        return new PrivateMsgFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerMsgComponent
                .builder()
                .appComponent(appComponent)
                .msgModule(new MsgModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        setHeaderTitle(R.string.privatemsg_detail);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is assigned to the field inside the call so the listeners below can reach
        // it.
        recyclerView.setAdapter(adapter = new RecyclerArrayAdapter<PrivateMsgEntity>(getActivity()) {
            @Override
            public int getViewType(int position) {
                // TextUtils.isEmpty is true for both a null and an empty picture, so such messages
                // use the plain MsgHolder; any other picture value selects MsgWithPicHolder.
                return TextUtils.isEmpty(getItem(position).getPicture()) ? TYPE_TEXT : TYPE_PIC;
            }

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == TYPE_PIC ? new MsgWithPicHolder(parent) : new MsgHolder(parent);
            }
        });
        recyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh requests page one; renderMsgs then clears the list before adding.
                mPresenter.getMsgs(true);
            }
        });
        adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // false asks for the following page, whose items renderMsgs appends.
                mPresenter.getMsgs(false);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // Both showing and tapping the error footer call resumeMore, the counterpart of the
        // pauseMore that loadWrong sets.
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
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PrivateMsgEntity entity = adapter.getItem(position);
                // The status update is sent first, then the same entity object is handed to the
                // detail page.
                mPresenter.updateStatus(entity);
                start(PrivateMsgDetailFragment.newInstance(entity));
            }
        });
    }

    @Override
    protected void initData() {
        // First load and retry both come through here, requesting page one.
        mPresenter.getMsgs(true);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.easy_recyclerview;
    }

    @Override
    public void renderMsgs(List<PrivateMsgEntity> result, boolean isRefresh) {
        // Example: a refresh with 10 items leaves 10, and a following load with 10 leaves 20; a
        // null result adds nothing, though a refresh has already emptied the list.
        if (isRefresh) {
            adapter.clear();
        }
        if (result != null) {
            adapter.addAll(result);
        }
    }

    @Override
    public void refreshWrong() {
        recyclerView.showError();
        // The error listener is set again on each failure; tapping it reruns initData.
        recyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retry();
            }
        });
    }

    @Override
    public void loadWrong() {
        adapter.pauseMore();
    }

    @Override
    public void retry() {
        initData();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // recyclerView is null before binding and after unbind, so refreshComplete is skipped
        // then.
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }
}
