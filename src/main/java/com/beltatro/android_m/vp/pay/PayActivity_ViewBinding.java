/*
 * Binds the views of the payment layout to PayActivity's fields and routes clicks on both pay
 * options to its onClick. The constructor looks up each view by id and fails if the layout lacks
 * one. unbind clears every field and both listeners, and a second unbind throws.
 */
package com.beltatro.android_m.vp.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.HorizontalListView;
import com.beltatro.android_m.widget.TimeView;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from each pay option.
   */
  private View view2131755333;

  private View view2131755332;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_ali_pay, "field 'mAliPay' and method 'onClick'");
    target.mAliPay = Utils.castView(view, R.id.linear_ali_pay, "field 'mAliPay'", LinearLayout.class);
    view2131755333 = view;
    // Debounced, so a rapid second tap is dropped instead of requesting a second payment sign.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_wx_pay, "field 'mWxPay' and method 'onClick'");
    target.mWxPay = Utils.castView(view, R.id.linear_wx_pay, "field 'mWxPay'", LinearLayout.class);
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShowMoney = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'mShowMoney'", TextView.class);
    target.staff_list = Utils.findRequiredViewAsType(source, R.id.lv_stauff_list, "field 'staff_list'", HorizontalListView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TimeView.class);
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
  }

  /**
   * target is nulled last, which is what makes a repeat call fail the check above.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mAliPay = null;
    target.mWxPay = null;
    target.mShowMoney = null;
    target.staff_list = null;
    target.view = null;
    target.tv_time = null;
    target.viewCover = null;

    view2131755333.setOnClickListener(null);
    view2131755333 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;

    this.target = null;
  }
}
