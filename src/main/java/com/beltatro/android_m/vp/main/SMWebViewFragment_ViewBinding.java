/*
 * Binds the fragment's web view, error stub and pull-to-refresh layout by id. A view that is
 * missing or of the wrong type makes the lookup throw. unbind nulls the three fields and drops the
 * target, so calling unbind a second time throws IllegalStateException.
 */
package com.beltatro.android_m.vp.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.jsbridge.BridgeWebView;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;

public class SMWebViewFragment_ViewBinding<T extends SMWebViewFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SMWebViewFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_shopping, "field 'mWebView'", BridgeWebView
                .class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.vs_load_error_shopiing, "field 'mErrorView'",
                ViewStub.class);
        target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_shoppingmall, "field 'mPtrLayout'",
                PtrClassicFrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;
        target.mErrorView = null;
        target.mPtrLayout = null;

        this.target = null;
    }
}
