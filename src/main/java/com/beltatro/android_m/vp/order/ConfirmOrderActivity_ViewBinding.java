/*
 * Binds the confirm-order screen's views to fields of the activity and routes taps on the confirm
 * button to its onClick. The constructor looks up each view in source by id and casts it to the
 * field's type. unbind later clears those fields and the click listener, and it can succeed only
 * once per binding.
 */
package com.beltatro.android_m.vp.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected and rejected.
   */
  protected T target;

  private View mTvConfirmView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_confirm_container, "field 'mContainer'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ExpandableListView.class);
    View view;
    // The confirm button is kept in mTvConfirmView so unbind can remove its listener; the
    // description string names both the field and the click method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    mTvConfirmView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the tapped view
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mConfirmContainer = Utils.findRequiredViewAsType(source, R.id.rl_confirm_container, "field 'mConfirmContainer'", RelativeLayout.class);
    target.mAmountAndFreight = Utils.findRequiredViewAsType(source, R.id.tv_confirm_amountx_freight, "field 'mAmountAndFreight'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoney = null;
    target.mContainer = null;
    target.mListView = null;
    target.mTvConfirm = null;
    target.mConfirmContainer = null;
    target.mAmountAndFreight = null;

    mTvConfirmView.setOnClickListener(null);
    mTvConfirmView = null;

    this.target = null;
  }
}
