/*
 * Binds a WheelSelectorWindow to views found in a source view. The cancel and sure views call the
 * window's cancel and submit through DebouncingOnClickListener, and mWheelView is looked up as a
 * WheelView. unbind undoes each step and may run only once; a second call throws
 * IllegalStateException.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class WheelSelectorWindow_ViewBinding<T extends WheelSelectorWindow> implements Unbinder {
  protected T target;

  private View view2131755901;

  private View view2131755902;

  @UiThread
  public WheelSelectorWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the view with this id is missing; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view2131755901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'submit'");
    view2131755902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.j_optionspicker, "field 'mWheelView'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWheelView = null;

    // The click listeners are cleared so the views no longer hold on to the window.
    view2131755901.setOnClickListener(null);
    view2131755901 = null;
    view2131755902.setOnClickListener(null);
    view2131755902 = null;

    this.target = null;
  }
}
