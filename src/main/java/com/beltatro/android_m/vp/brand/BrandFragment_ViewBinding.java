/*
 * Binds BrandFragment's annotated view fields by id from a source view and routes follow-button
 * taps to target.onClick through a debouncing listener. Construction needs every listed view
 * present with the expected type. unbind nulls the fields, removes the click listener and clears
 * target, so a second unbind throws IllegalStateException.
 */
package com.beltatro.android_m.vp.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.scrollablelayout.ScrollableLayout;

public class BrandFragment_ViewBinding<T extends BrandFragment> implements Unbinder {

    protected T target;

    /**
     * Holds the follow button so unbind can remove its click listener.
     */
    private View view2131755695;

    @UiThread
    public BrandFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing view or one of another type makes the lookup throw, with a message naming the
        // field.
        target.brandPortrait = Utils.findRequiredViewAsType(source, R.id.iv_brand_portrait, "field 'brandPortrait'", ImageView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.iv_brand_bg, "field 'background'", ImageView.class);
        target.brandName = Utils.findRequiredViewAsType(source, R.id.iv_brand_name, "field 'brandName'", TextView.class);
        // The follow button is fetched once as a plain View so the same reference serves both the
        // cast field and the listener.
        View view = Utils.findRequiredView(source, R.id.tv_brand_focus, "field 'mFocus' and method 'onClick'");
        target.mFocus = Utils.castView(view, R.id.tv_brand_focus, "field 'mFocus'", TextView.class);
        view2131755695 = view;
        // The debouncing listener ignores taps that come in quick succession before passing one to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.brandContainer = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'brandContainer'", LinearLayout.class);
        target.aavgBrandHeader = Utils.findRequiredViewAsType(source, R.id.aavg_brand_header, "field 'aavgBrandHeader'", RelativeLayout.class);
        target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_brand_result, "field 'rlResult'", FrameLayout.class);
        target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.sl_brand, "field 'mScrollableLayout'", ScrollableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared only at the end of unbind, so this check is what stops bindings being
        // cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.brandPortrait = null;
        target.background = null;
        target.brandName = null;
        target.mFocus = null;
        target.brandContainer = null;
        target.aavgBrandHeader = null;
        target.rlResult = null;
        target.mScrollableLayout = null;

        view2131755695.setOnClickListener(null);
        view2131755695 = null;

        this.target = null;
    }
}
