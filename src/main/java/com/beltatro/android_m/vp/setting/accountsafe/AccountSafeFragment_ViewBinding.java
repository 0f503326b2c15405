/*
 * Connects an AccountSafeFragment to its inflated view: the constructor looks up the phone text
 * view and the update-phone row by id, stores the first in the fragment's mPhone, and routes taps
 * on the second to the fragment's onClick. unbind undoes both and may run only once per binding.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class AccountSafeFragment_ViewBinding<T extends AccountSafeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View rlUpdatePhoneView;

  @UiThread
  public AccountSafeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update_phone, "method 'onClick'");
    rlUpdatePhoneView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhone = null;

    rlUpdatePhoneView.setOnClickListener(null);
    rlUpdatePhoneView = null;

    this.target = null;
  }
}
