/*
 * Fills SafetyCheckOutFragment's three view fields from the inflated layout and clears them again
 * in unbind.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.validateviw.GetValidate;

public class SafetyCheckOutFragment_ViewBinding<T extends SafetyCheckOutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SafetyCheckOutFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing or
    // wrongly typed view raises an error that names the field from the quoted description.
    target.mSetPhone = Utils.findRequiredViewAsType(source, R.id.tv_set_phone, "field 'mSetPhone'", TextView.class);
    target.mValidate = Utils.findRequiredViewAsType(source, R.id.et_safety_validate_code, "field 'mValidate'", GetValidate.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.btn_safety_next, "field 'mNext'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target serves as the bound flag. It is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetPhone = null;
    target.mValidate = null;
    target.mNext = null;

    this.target = null;
  }
}
