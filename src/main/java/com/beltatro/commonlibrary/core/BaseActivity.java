/*
 * Base Activity built on the fragmentation SupportActivity. It declares three init steps for
 * subclasses to implement. It attaches a lazily created SwipeBackLayout after creation, hides the
 * soft keyboard on request, and owns a lazily created PermissifyManager. The system's permission
 * results are forwarded to that manager, which reports back through onCallWithPermissionResult on
 * this same Activity.
 */
package com.beltatro.commonlibrary.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.beltatro.commonlibrary.permission.PermissifyManager;
import com.beltatro.commonlibrary.widget.SwipeBackLayout;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity 的基类：TAG、页面初始化的三个步骤、侧滑返回、软键盘与运行时权限
 */
public abstract class BaseActivity extends SupportActivity implements PermissifyManager.Callback {

    protected final String TAG = getClass().getSimpleName();

    private PermissifyManager mPermissifyManager;
    private SwipeBackLayout mSwipeBackLayout;

    /**
     * 获得传值参数
     */
    protected abstract void getIntentParams();

    /**
     * 初始化 View
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // getSwipeBackLayout creates the layout on first use, so a subclass can configure it in
        // onCreate before this attach.
        getSwipeBackLayout().attachToActivity();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (mSwipeBackLayout == null) {
            mSwipeBackLayout = new SwipeBackLayout(this);
        }
        return mSwipeBackLayout;
    }

    /**
     * 是否由侧滑关闭整个 Activity：默认 Fragment 回退栈不超过一层时才关闭
     */
    public boolean swipeBackPriority() {
        // Example: one back-stack entry gives a count of 1 and returns true; two entries return
        // false.
        return getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }

    /**
     * 启动本页的 Uri（如推送打开的链接）中的参数，没有时为 null
     */
    public String getUriDataQueryParameter(String key) {
        Uri data = getIntent().getData();
        // Opaque Uris such as mailto: are not hierarchical, and getQueryParameter throws on them.
        // That case and a missing Uri both return null.
        if (data == null || !data.isHierarchical()) {
            return null;
        }
        return data.getQueryParameter(key);
    }

    /**
     * 收起软键盘
     */
    public void hideSoftInput(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null window token, as for a view not yet attached, makes this call do nothing.
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * 收起软键盘并让输入框失去焦点
     */
    public void hideAndLostFocus(EditText editText) {
        hideSoftInput(editText.getWindowToken());
        editText.clearFocus();
    }

    public PermissifyManager getPermissifyManager() {
        if (mPermissifyManager == null) {
            mPermissifyManager = new PermissifyManager(this);
        }
        return mPermissifyManager;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager ignores request codes it has no pending call for, so other permission
        // requests pass through unaffected.
        getPermissifyManager().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * callWithPermission 的结果，子类按 callId 处理
     */
    @Override
    public void onCallWithPermissionResult(int callId, PermissifyManager.CallRequestStatus status) {
    }
}
