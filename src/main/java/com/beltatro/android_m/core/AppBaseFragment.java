/*
 * Base fragment that wraps the layout from getLayoutId in a FrameLayout so an error or empty
 * notice can be laid over the content. It binds views with ButterKnife and has the subclass inject
 * mPresenter in onCreate. It then runs initView and initData once the view exists. Title changes
 * and the loading dialog go to the host activity when the host is the matching base type. isActive
 * is true only between onViewCreated and onDestroyView, while the presenter lives on until
 * onDestroy.
 */
package com.beltatro.android_m.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.utils.Constants;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.mvp.BaseView;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * <p>
 * 描述：AppBaseFragment，与 AppBaseActivity 对应：布局、ButterKnife、Dagger 注入 mPresenter，
 * 然后 initView、initData。标题、加载框交给宿主 Activity。
 */
public abstract class AppBaseFragment<P extends BasePresenter> extends SupportFragment implements BaseView,
        View.OnClickListener {

    /**
     * Uses the runtime subclass's simple name: a subclass named HomeFragment gives "HomeFragment".
     * It is also the key that Constants.getUIName turns into the tracked screen name.
     */
    protected String TAG = getClass().getSimpleName();

    @Inject
    protected P mPresenter;

    /**
     * getLayoutId 的根 View
     */
    protected View mRootView;
    /**
     * Null until onAttach runs.
     */
    protected Activity mActivity;

    private FrameLayout mContainer;
    private TextView mStateView;
    /**
     * True only while the error notice is showing. onClick retries only in that case, so taps on
     * the empty notice do nothing.
     */
    private boolean isStateError;
    private Unbinder mUnbinder;
    private boolean isActive;
    /**
     * Read once in onViewCreated, after initView and initData, so a TrackerScreens call made later
     * has no effect.
     */
    private boolean trackScreenFlag = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(AppLike.getAppComponent());//dagger 注入 presenter，onDestroy 时释放
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 外面包一层，出错或为空时在内容上盖一层提示
        mContainer = new FrameLayout(inflater.getContext());
        // The inflated view is not attached to the parent here; it is added on the next line as
        // the first child, so any state view added later is drawn above it.
        mRootView = inflater.inflate(getLayoutId(), mContainer, false);
        mContainer.addView(mRootView);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mContainer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isActive = true;
        // initView gets mRootView, the inflated layout, not the wrapping container that arrives
        // here as view.
        initView(mRootView, savedInstanceState);
        initData();
        if (trackScreenFlag) {
            TrackerUtils.trackScreenView(TAG, Constants.getUIName(TAG));
        }
    }

    @Override
    public void onDestroyView() {
        isActive = false;
        // Unbinder.EMPTY stands for a binding with nothing to release, so unbind is called only on
        // a real binder.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        mUnbinder = null;
        // The old state view belonged to the destroyed container, so it is dropped; showState
        // builds a fresh one for the next view.
        mStateView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is released here rather than in onDestroyView, so it survives the view
        // being recreated, for example on the back stack.
        if (mPresenter != null) mPresenter.onDestroy();
        mPresenter = null;
        super.onDestroy();
    }

    /**
     * 初始化 Dagger2 依赖注入配置
     */
    protected abstract void setupFragmentComponent(AppComponent appComponent);

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * 是否统计本页面，在 initView 或 initData 中调用才有效
     */
    protected void TrackerScreens(boolean flag) {
        this.trackScreenFlag = flag;
    }

    public TitleBaseActivity getBaseActivity() {
        // Unlike setHeaderTitle, this casts without an instanceof check.
        return (TitleBaseActivity) getActivity();
    }

    /**
     * 标题设在宿主 Activity 的标题栏上
     */
    protected void setHeaderTitle(String title) {
        if (getActivity() instanceof TitleBaseActivity) {
            ((TitleBaseActivity) getActivity()).setHeaderTitle(title);
        }
    }

    protected void setHeaderTitle(@StringRes int titleResId) {
        setHeaderTitle(ResourceUtil.getString(titleResId));
    }

    protected void showFragmentContent() {
        if (mStateView != null) {
            mStateView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载失败：盖上一层提示，点击后 retry
     */
    protected void showFragmentError() {
        showState(ResourceUtil.getString(R.string.base_load_error), true);
    }

    protected void showFragmentEmpty() {
        showState(ResourceUtil.getString(R.string.base_load_empty), false);
    }

    private void showState(String text, boolean error) {
        // Created on first use and reused afterwards. The white, full-size view hides the content
        // under it, and its click goes to this fragment's onClick.
        if (mStateView == null) {
            mStateView = new TextView(mContainer.getContext());
            mStateView.setGravity(Gravity.CENTER);
            mStateView.setBackgroundColor(ResourceUtil.getColor(R.color.white));
            mStateView.setOnClickListener(this);
            mContainer.addView(mStateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        isStateError = error;
        mStateView.setText(text);
        mStateView.setVisibility(View.VISIBLE);
    }

    /**
     * 重新加载，默认重新 initData
     */
    public void retry() {
        initData();
    }

    /**
     * 处理基类自己的 View（出错提示）的点击；子类先调 super.onClick 再处理自己的
     */
    @Override
    public void onClick(View v) {
        // The error notice hides itself before retry, so a retry that fails again can show it once
        // more through showFragmentError.
        if (v == mStateView && isStateError) {
            showFragmentContent();
            retry();
        }
    }

    @Override
    public void showLoading() {
        // When the host is not an AppBaseActivity, nothing is shown.
        if (getActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    public void showMessage(@StringRes int msgResId) {
        showMessage(ResourceUtil.getString(msgResId));
    }

    @Override
    public boolean isActive() {
        return isActive;
    }
}
