/*
 * Butter Knife binding for MainFragment: the constructor finds the ad countdown text and the ad
 * container in the source view and assigns them to the fragment, and unbind clears both fields and
 * drops the target.
 */
package com.beltatro.android_m.vp.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.tv_ad_count_down, "field 'mCountDown'", TextView.class);
    target.mADContainer = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'mADContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCountDown = null;
    target.mADContainer = null;

    this.target = null;
  }
}
