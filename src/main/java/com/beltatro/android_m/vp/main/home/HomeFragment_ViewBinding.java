/*
 * Butter Knife binding for HomeFragment that assigns its search bar from the source view in the
 * constructor and clears it again in unbind.
 */
package com.beltatro.android_m.vp.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.MainSearchBar;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if hsb_home is missing or is not a MainSearchBar, so the
    // layout must provide that view.
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.hsb_home, "field 'mSearchBar'", MainSearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBar = null;

    this.target = null;
  }
}
