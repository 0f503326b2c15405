/*
 * Binds the exit button of the account-close fragment to target.onClick through a debouncing
 * listener, and unbind() detaches it. unbind() may run only once.
 */
package com.beltatro.android_m.vp.lrd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class AccountCloseFragment_ViewBinding<T extends AccountCloseFragment> implements Unbinder {
  protected T target;

  private View btnExitView;

  @UiThread
  public AccountCloseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_exit, naming the onClick method in the error.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    btnExitView.setOnClickListener(null);
    btnExitView = null;

    this.target = null;
  }
}
