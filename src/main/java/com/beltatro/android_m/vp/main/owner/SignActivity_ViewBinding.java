/*
 * Connects SignActivity's four view fields to views in the given layout and clears them again. The
 * constructor looks up each view by id as the field's type, so a missing or mistyped view fails
 * there. unbind sets all four fields to null and forgets the target, so a second call throws
 * IllegalStateException.
 */
package com.beltatro.android_m.vp.main.owner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.CustomGridView;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.show = Utils.findRequiredViewAsType(source, R.id.show_year, "field 'show'", TextView.class);
    target.myDate = Utils.findRequiredViewAsType(source, R.id.myDate, "field 'myDate'", CustomGridView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", Button.class);
    target.mPrent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mPrent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared while this.target is set to null at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.show = null;
    target.myDate = null;
    target.sign = null;
    target.mPrent = null;

    this.target = null;
  }
}
