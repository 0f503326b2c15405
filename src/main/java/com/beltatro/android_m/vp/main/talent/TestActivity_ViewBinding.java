/*
 * Links TestActivity's mNineView to the view with id nv_test when constructed, and clears that
 * link and its own target on unbind.
 */
package com.beltatro.android_m.vp.main.talent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.NineView;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a NineView; the string
    // names the field in that error.
    target.mNineView = Utils.findRequiredViewAsType(source, R.id.nv_test, "field 'mNineView'", NineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNineView = null;

    this.target = null;
  }
}
