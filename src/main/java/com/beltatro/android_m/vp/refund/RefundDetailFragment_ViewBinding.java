/*
 * Looks up the six PersonalItemView rows of the refund detail layout and assigns them to the
 * fragment's fields; unbind nulls them again. No click listeners are bound, and each binding may
 * be unbound only once.
 */
package com.beltatro.android_m.vp.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.PersonalItemView;

public class RefundDetailFragment_ViewBinding<T extends RefundDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RefundDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the layout or the view
    // is not a PersonalItemView.
    target.mNum = Utils.findRequiredViewAsType(source, R.id.piv_refund_num, "field 'mNum'", PersonalItemView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.piv_refund_price, "field 'mPrice'", PersonalItemView.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.piv_refund_apply_time, "field 'mApplyTime'", PersonalItemView.class);
    target.mJusticeResult = Utils.findRequiredViewAsType(source, R.id.piv_refund_justice_result, "field 'mJusticeResult'", PersonalItemView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.piv_refund_status, "field 'mStatus'", PersonalItemView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.piv_refund_remark, "field 'mRemark'", PersonalItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNum = null;
    target.mPrice = null;
    target.mApplyTime = null;
    target.mJusticeResult = null;
    target.mStatus = null;
    target.mRemark = null;

    this.target = null;
  }
}
