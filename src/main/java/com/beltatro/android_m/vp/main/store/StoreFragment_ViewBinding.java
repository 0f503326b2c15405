/*
 * Looks up StoreFragment's search bar and error ViewStub in the given view by id and writes them
 * into the fragment's fields. unbind clears those fields and may run only once.
 */
package com.beltatro.android_m.vp.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.StoreSearchBar;

public class StoreFragment_ViewBinding<T extends StoreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, so the layout must
    // contain both views.
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.hsb_store, "field 'mSearchBar'", StoreSearchBar.class);
    target.errorStore = Utils.findRequiredViewAsType(source, R.id.vs_error_store, "field 'errorStore'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBar = null;
    target.errorStore = null;

    this.target = null;
  }
}
