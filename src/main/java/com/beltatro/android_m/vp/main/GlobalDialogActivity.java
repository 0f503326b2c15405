/*
 * Shows a blocking prompt whose text and confirm action depend on the integer "intent" extra.
 * initIntentParams reads the type and picks which extra holds the message. initViews hides the
 * title bar and attaches the root fragment. initData fills in a default text if needed and shows a
 * non-cancelable ReLoginDialog. Its confirm button either finishes all activities through
 * ActivityUtil, or clears the stored user info, posts an ExitAppToLoginEvent and finishes only
 * this activity.
 */
package com.beltatro.android_m.vp.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.event.ExitAppToLoginEvent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.widget.dialog.ReLoginDialog;
import com.beltatro.commonlibrary.entity.BaseEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局提示：由 AppLike 在请求返回特殊错误码时打开。
 * intent 为 1：账号失效，文字在 BaseEntity.ERROR_MESSAGE 中，确定后清除登录信息并回到登录；
 * intent 为 3：停机维护，文字在 "content" 中，确定后退出应用。
 */
public class GlobalDialogActivity extends TitleBaseActivity {

    /**
     * Type values compared against the "intent" extra; any value other than FIX_TIME, including
     * unknown ones, takes the re-login path.
     */
    public static final int INVALID_TOKEN = 1;
    public static final int FIX_TIME = 3;

    private int type;
    private String message;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // A missing extra defaults to INVALID_TOKEN, so an intent with no type still reads
        // BaseEntity.ERROR_MESSAGE and shows the re-login prompt.
        type = intent.getIntExtra("intent", INVALID_TOKEN);
        if (type == FIX_TIME) {
            message = intent.getStringExtra("content");
        } else {
            message = intent.getStringExtra(BaseEntity.ERROR_MESSAGE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setVisibility(View.GONE);
        // The saved state is non-null only when the activity is recreated, and then the fragment
        // added on first creation is restored by the system instead of being added again.
        if (savedInstanceState == null) {
            // 返回键由该页面拦截，只能通过对话框按钮离开
            loadRootFragment(GlobalDialogFragment.newInstance());
        }
    }

    @Override
    protected void initData() {
        // Null or empty text falls back to a fixed message chosen by type; for example, type 3
        // with no "content" extra shows the maintenance text, and any other type shows the
        // re-login text.
        if (TextUtils.isEmpty(message)) {
            message = type == FIX_TIME ? "服务器停机维护" : "请重新登录";
        }
        new ReLoginDialog(this)
                .message(message)
                .sureText("确定")
                .setCancelable(false)
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == FIX_TIME) {
                            ActivityUtil.finishAllActivity();
                        } else {
                            // The user info is cleared before the event is posted, and then only
                            // this activity finishes; the FIX_TIME branch instead closes every
                            // activity without touching account data.
                            AccountUtils.clearUserInfo();
                            EventBus.getDefault().post(new ExitAppToLoginEvent());
                            finish();
                        }
                    }
                }).build()
                .show();
    }
}
