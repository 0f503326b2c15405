/*
 * Base activity that runs a fixed setup sequence in onCreate: it registers with ActivityUtil,
 * calls the subclass hooks, binds views, injects the presenter through Dagger and starts screen
 * tracking. onResume registers the activity with EventBus and, unless isHandlePermission is true,
 * asks for storage permission through HiPermission; refusing or closing the prompt finishes the
 * activity. onPause only unregisters what onResume registered. Session-expiry ReLoginEvents arrive
 * while the activity is in the foreground and show a re-login dialog once, guarded by a flag in
 * SharedPreferences. onDestroy releases the presenter, view bindings and loading dialog in reverse
 * order.
 */
package com.beltatro.android_m.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.systembar.SystemBarHelper;
import com.githang.statusbar.StatusBarCompat;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.ReLoginEvent;
import com.beltatro.android_m.event.ExitAppToLoginEvent;
import com.beltatro.android_m.permission.HiPermission;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.Constants;
import com.beltatro.android_m.utils.LoadingDialogUtils;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.widget.dialog.ReLoginDialog;
import com.beltatro.android_m.widget.dialog.TipDialog;
import com.beltatro.commonlibrary.core.BaseActivity;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.permission.PermissionCallOptions;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;
import com.beltatro.commonlibrary.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 描述：AppBaseActivity
 */
public abstract class AppBaseActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    /**
     * Set true in onCreate and false in onDestroy; presenters read it through isActive to tell
     * whether the view can still be updated.
     */
    private boolean isActive;
    // 由本类注册到 EventBus 时为 true（自己注册的子类不计）
    private boolean busRegistered;

    @Inject
    protected P mPresenter;

    /**
     * Never assigned here and only cleared to null in onDestroy.
     */
    protected AppLike mApplication;
    private Unbinder mUnbinder;

    private TipDialog mPermissionDenyDialog;
    private Dialog loadingDialog;

    public static final int TITLE_STYLE_DARK = 0;
    public static final int TITLE_STYLE_LIGHT = 1;
    public static final int TITLE_STYLE_MALE = 2;
    public static final int TITLE_STYLE_FEMAL = 3;
    public static final int TITLE_STYLE_CHILD = 4;
    public static final int TITLE_STYLE_HALF = 5;
    public static final int TITLE_STYLE_LIGHT_HALF = 6;

    /**
     * Shares the value 2 with TITLE_STYLE_MALE, so a subclass that returns TITLE_STYLE_MALE from
     * getTitleBarStyle gets the male theme colour branch, while FEMAL (3) and CHILD (4) fall
     * through to the default branch.
     */
    protected static final int TITLE_STYLE_TRANSPARENT = 2;

    // 为 false 时在 onResume 中申请权限
    protected boolean isHandlePermission;
    /**
     * Read once at the end of onCreate, so setTrackScreen only has an effect if a subclass calls
     * it before that point.
     */
    boolean trackScreenFlag = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isActive = true;
        ActivityUtil.getInstance().addActivity(this);
        // The order matters: views are bound before initComponent injects mPresenter, and both
        // happen before initViews and initData, so those hooks can use views and the presenter.
        getIntentParams();//获得传值参数
        initBaseLayout();//初始化基本布局
        setStatusBarStyle();//更改status颜色
        bindView();//ButterKnife绑定view
        initComponent();//初始化dagger2组件引入Presenter
        initViews(savedInstanceState);//初始化view
        initData();//初始化数据

        // The screen is reported under TAG, and the same name is passed through
        // Constants.getUIName for the display label.
        if (trackScreenFlag) {
            TrackerUtils.trackScreenView(TAG, Constants.getUIName(TAG));
        }

        LogUtil.i("=====getSimpleName==========" + Constants.getUIName(TAG));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 前台页面接收 AppLike 发出的 ReLoginEvent
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
        // permissionPass sets this back to false, so the storage request runs again on every
        // resume unless a subclass sets the flag to true.
        if (!isHandlePermission) {
            //使用HiPermission进行权限的申请

            List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
            permissionItems.add(new PermissionItem("android.permission.READ_EXTERNAL_STORAGE", "访问储存", R.drawable.permission_ic_storage));
            HiPermission.create(this)
                    .title(getString(R.string.permission_cus_title))
                    .permissions(permissionItems)
                    .msg(getString(R.string.permission_cus_msg))
                    .animStyle(R.style.PermissionAnimScale)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                            // Closing the permission prompt or denying the permission ends the
                            // activity, so the screen cannot be used without storage access.
                            AppBaseActivity.this.finish();
                        }

                        @Override
                        public void onFinish() {
                            permissionPass();
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                            AppBaseActivity.this.finish();
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                            permissionPass();
                        }
                    });
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (busRegistered) {
            EventBus.getDefault().unregister(this);
            busRegistered = false;
        }
    }

    /**
     * 权限申请
     *
     * @param requestCode Request code to communicate with developers.
     */
    protected void initPermission(int requestCode, String method) {
        // Uses the Permissify manager from BaseActivity and its default deny and rationale
        // dialogs. The requestCode and method name are passed through so the result can be routed
        // back to the caller.
        getPermissifyManager().callWithPermission(this, requestCode, method,
                new PermissionCallOptions.Builder()
                        .withDefaultDenyDialog(true)
                        .withDefaultRationaleDialog(true)
                        .build()
        );
    }

    /**
     * 权限检测完成
     **/
    protected void permissionPass() {
        isHandlePermission = false;
        // Dismisses the deny dialog left over from an earlier refusal once the permission is
        // granted.
        if (mPermissionDenyDialog != null && mPermissionDenyDialog.isShowing()) {
            UIUtils.closeDialog(mPermissionDenyDialog);
        }
    }

    /**
     * 是否被统计
     */
    protected void setTrackScreen(boolean flag) {
        this.trackScreenFlag = flag;
    }

    /**
     * Calling AppLike.getInstance first makes sure the application singleton is in place before
     * its static component is read and passed to the subclass for injection.
     */
    private void initComponent() {
        AppLike.getInstance();
        AppComponent appComponent = AppLike.getAppComponent();
        setupActivityComponent(appComponent);
    }

    /***
     * 初始化基本布局
     */
    protected void initBaseLayout() {

    }

    /**
     * 初始化 TitleBar 风格
     *
     * @return 标题栏风格
     */
    protected int getTitleBarStyle() {
        // The default is TITLE_STYLE_TRANSPARENT (2), which tints the status bar with
        // male_themeColor at alpha 0.
        return TITLE_STYLE_TRANSPARENT;
    }

    /**
     * 设置状态栏
     * 选择颜色
     */
    private void setStatusBarStyle() {

        String selectSex = SharedPreferencesUtil.getStringData(this, "select_sex", String.valueOf(1));
        Integer.valueOf(selectSex).intValue();
        switch (getTitleBarStyle()) {
            case TITLE_STYLE_LIGHT:
                SystemBarHelper.immersiveStatusBar(this, 0f);
                break;
            case TITLE_STYLE_TRANSPARENT:
                SystemBarHelper.tintStatusBar(this, getResources().getColor(R.color.male_themeColor), 0.0f);
                break;
            case TITLE_STYLE_HALF:
                SystemBarHelper.immersiveStatusBar(this, 1f);

                // After making the bar immersive, this forces the status bar colour to opaque
                // black.
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#000000"));
                break;
            case TITLE_STYLE_LIGHT_HALF:
                SystemBarHelper.tintStatusBar(this, getResources().getColor(R.color.color_status), 1.0f);
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#000000"));
                break;
            case TITLE_STYLE_DARK:
            default:
                SystemBarHelper.tintStatusBar(this, getResources().getColor(R.color.color_status), 1.0f);
                break;
        }

    }

    /**
     * 初始化 Dagger2 依赖注入配置
     **/
    protected abstract void setupActivityComponent(AppComponent appComponent);

    /**
     * 加载 layout
     *
     * @return layoutId
     */
    protected abstract int getLayoutId();

    private void bindView() {
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released first, while the views it may still refer to are bound;
        // unbinding follows.
        if (mPresenter != null) mPresenter.onDestroy();

        // Unbinder.EMPTY is the shared instance ButterKnife returns when there is nothing to bind,
        // so it is not unbound.
        if (mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        mUnbinder = null;
        mPresenter = null;
        mApplication = null;
        isActive = false;
        UIUtils.closeDialog(loadingDialog);
        // Removes this activity from the ActivityUtil stack it joined in onCreate.
        ActivityUtil.getInstance().finishActivity(this);
        super.onDestroy();
    }

    /**
     * 关于视图
     */
    @Override
    public void showLoading() {
        // The dialog is created once with the "请求中" text and reused; if it is already showing, the
        // call does nothing.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请求中");
            }
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        UIUtils.closeDialog(loadingDialog);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    public void showMessage(@StringRes int msgResId) {
        // The resource id is resolved to text first so that both overloads show the same kind of
        // toast.
        showMessage(ResourceUtil.getString(msgResId));
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    //登录过期
    // 几个请求同时失效时事件在各自的线程到达；synchronized 让它们像 Guava 的 @Subscribe 那样逐个处理，只有第一个读到 iscode
    @Subscribe
    public synchronized void onEvent(ReLoginEvent reLoginEvent) throws JSONException {
        Log.d(TAG, "onThreadEvent: " + Thread.currentThread().getName());
        // The event message must be a JSON object, or a JSONException is thrown to EventBus.
        // Missing "code" or "data" keys give empty strings through optString.
        JSONObject jsonObject = new JSONObject(reLoginEvent.getMsg());
        final String codes = jsonObject.optString("code");
        String data = jsonObject.optString("data");
        Log.e("data", data + "+++");
        Log.e("code", codes + "+++");
        // Only this code leads to the re-login prompt; every other code is logged and ignored.
        if (codes.equals("A00010")) {
            final SharedPreferences getcode = getSharedPreferences("getcode", MODE_PRIVATE);
            // The dialog appears only when the "iscode" flag in the "getcode" preferences is true,
            // and it defaults to false when the key has never been written.
            boolean iscode = getcode.getBoolean("iscode", false);
            if (iscode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Built on the UI thread because the event may arrive on a background
                        // thread. Confirming clears the stored account and posts
                        // ExitAppToLoginEvent; cancelling just closes the dialog.
                        new ReLoginDialog(AppBaseActivity.this)
                                .message("请重新登录")
                                .cancelText("取消")
                                .sureText("确定")
                                .setSureOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        AccountUtils.clearUserInfo();
                                        EventBus.getDefault().post(new ExitAppToLoginEvent());

                                    }
                                })
                                .setCancelOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).build()
                                .show();
                    }
                });


                // Clears the flag with a synchronous commit, so the next event handled after this
                // one reads false and no second dialog appears.
                SharedPreferences.Editor edit = getcode.edit();
                edit.putBoolean("iscode", false);
                edit.commit();
            }
        }
    }
}
