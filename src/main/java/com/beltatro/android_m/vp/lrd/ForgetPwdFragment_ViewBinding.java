/*
 * Binds ForgetPwdFragment's phone and validate-code fields and routes clicks on the next button to
 * the fragment's onClick. unbind undoes all of this, and a second call fails.
 */
package com.beltatro.android_m.vp.lrd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.validateviw.GetValidate;

public class ForgetPwdFragment_ViewBinding<T extends ForgetPwdFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so that unbind can detach its listener.
   */
  private View view2131755721;

  @UiThread
  public ForgetPwdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_findpwd_phone, "field 'mPhone'", EditText.class);
    target.mValidate = Utils.findRequiredViewAsType(source, R.id.et_findpwd_validate_code, "field 'mValidate'", GetValidate.class);
    // findRequiredView throws if the layout lacks this id, naming the method it was meant for.
    view = Utils.findRequiredView(source, R.id.tv_findpwd_next, "method 'onClick'");
    view2131755721 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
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
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mPhone = null;
    target.mValidate = null;

    view2131755721.setOnClickListener(null);
    view2131755721 = null;

    this.target = null;
  }
}
