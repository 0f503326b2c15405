/*
 * Looks up SetNewPhoneFragment's seven view fields in the inflated layout and wires the next
 * button to the fragment's onClick. unbind nulls all the fields and detaches that listener. The
 * confirm button is only looked up here; its click handler is set in the fragment's initView.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.validateviw.GetValidate;

public class SetNewPhoneFragment_ViewBinding<T extends SetNewPhoneFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the next button after the target's
   * field has been nulled.
   */
  private View mNextView;

  @UiThread
  public SetNewPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSetNewPhoneLayout = Utils.findRequiredViewAsType(source, R.id.ll_setnewphone_layout, "field 'mSetNewPhoneLayout'", LinearLayout.class);
    target.mNewPhone = Utils.findRequiredViewAsType(source, R.id.et_newphone, "field 'mNewPhone'", EditText.class);
    target.mGetValidate = Utils.findRequiredViewAsType(source, R.id.et_setphone_validate_code, "field 'mGetValidate'", GetValidate.class);
    // Looked up as a plain View because the same view serves both the mNext field and the click
    // listener. The description string names both, for the error raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.btn_setphone_next, "field 'mNext' and method 'onClick'");
    target.mNext = Utils.castView(view, R.id.btn_setphone_next, "field 'mNext'", Button.class);
    mNextView = view;
    // DebouncingOnClickListener drops taps that arrive before its previous click has been
    // processed, so rapid repeated taps on next are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSuccessLayout = Utils.findRequiredViewAsType(source, R.id.set_phone_success_layout, "field 'mSuccessLayout'", LinearLayout.class);
    target.mShowNewPhone = Utils.findRequiredViewAsType(source, R.id.tv_set_newphone, "field 'mShowNewPhone'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.btn_setphone_confirm, "field 'mConfirm'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means the bindings are already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetNewPhoneLayout = null;
    target.mNewPhone = null;
    target.mGetValidate = null;
    target.mNext = null;
    target.mSuccessLayout = null;
    target.mShowNewPhone = null;
    target.mConfirm = null;

    // Removing the listener means the view no longer holds the anonymous listener that references
    // the fragment.
    mNextView.setOnClickListener(null);
    mNextView = null;

    this.target = null;
  }
}
