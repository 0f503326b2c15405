/*
 * Base activity with a title bar above a FrameLayout content area. initBaseLayout sets the shared
 * layout and inflates the subclass layout into the content area when getLayoutId is nonzero. It
 * also wires the bar's left button to onBackPressed unless enableDefaultBack returns false.
 * getIntentParams passes the launching intent to initIntentParams. The title methods and
 * hideTitleBar use the bar found in initBaseLayout, so they work only after it has run.
 */
package com.beltatro.android_m.core;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.FrameLayout;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.TitleHeaderBar;
import com.beltatro.commonlibrary.mvp.BasePresenter;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * <p>
 * 描述：带标题栏的 Activity。内容区在标题栏下面，放 getLayoutId 的布局（为 0 时不放），
 * 或由 loadRootFragment 放入 Fragment。
 */
public abstract class TitleBaseActivity<P extends BasePresenter> extends AppBaseActivity<P> {

    protected TitleHeaderBar mTitleHeaderBar;
    private FrameLayout mContentLayout;

    @Override
    protected void getIntentParams() {
        initIntentParams(getIntent());
    }

    /**
     * 标题栏加内容区；在 ButterKnife 绑定之前调用，所以 getLayoutId 中的 View 可以绑定
     */
    @Override
    protected void initBaseLayout() {
        setContentView(R.layout.activity_title_base);
        mTitleHeaderBar = (TitleHeaderBar) findViewById(R.id.title_base_header);
        mContentLayout = (FrameLayout) findViewById(R.id.title_base_content);
        // A value of 0 leaves the content area empty for loadRootFragment. Passing true as the
        // last argument attaches the layout directly into mContentLayout.
        if (getLayoutId() != 0) {
            getLayoutInflater().inflate(getLayoutId(), mContentLayout, true);
        }
        if (enableDefaultBack()) {
            mTitleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * 获得传值参数
     */
    protected abstract void initIntentParams(Intent intent);

    /**
     * 标题栏左侧是否为返回
     */
    protected boolean enableDefaultBack() {
        return true;
    }

    public TitleHeaderBar getTitleHeaderBar() {
        return mTitleHeaderBar;
    }

    public void setHeaderTitle(String title) {
        mTitleHeaderBar.setTitle(title);
    }

    public void setHeaderTitle(@StringRes int titleResId) {
        setHeaderTitle(getString(titleResId));
    }

    protected void hideTitleBar() {
        mTitleHeaderBar.setVisibility(View.GONE);
    }

    /**
     * 把 Fragment 作为根放进标题栏下的内容区
     */
    protected void loadRootFragment(SupportFragment fragment) {
        // The container id is the content FrameLayout, so the fragment sits under the title bar
        // rather than over it.
        loadRootFragment(R.id.title_base_content, fragment);
    }

    /**
     * 收起软键盘
     */
    public void hideSoftInput(View view) {
        hideSoftInput(view.getWindowToken());
    }

    protected void showActContent() {
        mContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 出错后重试：重新加载数据
     */
    protected void retry() {
        // The content area is made visible before initData reloads, so the new data is not drawn
        // into a hidden view.
        showActContent();
        initData();
    }
}
