/*
 * Binds CategoryFragment's search bar to the view with id csb_category under the given root,
 * failing when that view is missing or of another type. unbind clears both the field and this
 * binder's target.
 */
package com.beltatro.android_m.vp.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.CategorySearchBar;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CategoryFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.csb_category, "field 'mSearchBar'", CategorySearchBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchBar = null;

        this.target = null;
    }
}
