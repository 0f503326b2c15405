/*
 * Binds the click handlers of the coupon screen. The constructor looks up three required views in
 * the source view and gives each a debouncing listener that forwards the clicked view to
 * target.onClick. It keeps the views so unbind() can detach the listeners and drop every
 * reference. unbind() may run only once per binding.
 */
package com.beltatro.android_m.vp.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  /**
   * Kept after binding only so unbind() can remove this view's listener.
   */
  private View tvTitleGetCouponView;

  private View tvTitleMyCouponView;

  private View rlCouponTitleBarLeftView;

  @UiThread
  public CouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source view. The description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_title_get_coupon, "method 'onClick'");
    tvTitleGetCouponView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled. The clicked view is passed on, so the target tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_my_coupon, "method 'onClick'");
    tvTitleMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon_title_bar_left, "method 'onClick'");
    rlCouponTitleBarLeftView = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Removing the listeners breaks the link from the views back to the target, so the target can
    // be collected once its views outlive it.
    tvTitleGetCouponView.setOnClickListener(null);
    tvTitleGetCouponView = null;
    tvTitleMyCouponView.setOnClickListener(null);
    tvTitleMyCouponView = null;
    rlCouponTitleBarLeftView.setOnClickListener(null);
    rlCouponTitleBarLeftView = null;

    this.target = null;
  }
}
