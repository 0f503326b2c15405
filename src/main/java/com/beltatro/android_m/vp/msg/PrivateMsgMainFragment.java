/*
 * Shows one notification item with the unread count passed in the hosting activity's intent, and
 * opens PrivateMsgFragment when it is tapped. It is built with the same MsgComponent and MsgModule
 * as the list and receives a MsgPresenter, yet initData makes no request and its list callbacks do
 * nothing.
 */
package com.beltatro.android_m.vp.msg;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.entity.WrapMsgCountEntity;
import com.beltatro.android_m.widget.NotificationItemView;

import java.util.List;

/**
 * 消息中心：显示私信未读数（来自页面 Intent 的 "msg"），点击进入私信列表。
 */
public class PrivateMsgMainFragment extends AppBaseFragment<MsgPresenter> implements MsgContract.PrivateMsgView {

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
        NotificationItemView privateMsg = (NotificationItemView) v.findViewById(R.id.nfi_private_msg);
        Parcelable msg = getActivity().getIntent().getParcelableExtra("msg");
        // instanceof also rejects a missing extra, so without a WrapMsgCountEntity the count is
        // never set.
        if (msg instanceof WrapMsgCountEntity) {
            privateMsg.setMessageCount(((WrapMsgCountEntity) msg).getUnread());
        }
        privateMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a fresh list fragment rather than reusing one.
                start(PrivateMsgFragment.newInstance());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_private_msg_main;
    }

    /**
     * The failure and render callbacks are empty, matching an initData that sends no request
     * through the presenter.
     */
    @Override
    public void refreshWrong() {

    }

    @Override
    public void loadWrong() {

    }

    @Override
    public void renderMsgs(List<PrivateMsgEntity> result, boolean isRefresh) {

    }
}
