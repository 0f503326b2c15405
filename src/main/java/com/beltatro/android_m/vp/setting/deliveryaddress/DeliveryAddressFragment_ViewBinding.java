/*
 * Connects a DeliveryAddressFragment to its inflated view: the address ListView goes into
 * mDeliverAddress, and the add-address text view is both stored in mAddAddress and wired to the
 * fragment's onClick through a listener that drops rapid repeat taps. unbind clears these and may
 * run only once.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class DeliveryAddressFragment_ViewBinding<T extends DeliveryAddressFragment> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the listener.
   */
  private View tvDeliverAddAddressView;

  @UiThread
  public DeliveryAddressFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDeliverAddress = Utils.findRequiredViewAsType(source, R.id.lv_deliver_address, "field 'mDeliverAddress'", ListView.class);
    // One lookup serves both the field and the click binding; a missing id throws
    // IllegalStateException quoting this description.
    view = Utils.findRequiredView(source, R.id.tv_deliver_add_address, "field 'mAddAddress' and method 'onClick'");
    target.mAddAddress = Utils.castView(view, R.id.tv_deliver_add_address, "field 'mAddAddress'", TextView.class);
    tvDeliverAddAddressView = view;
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

    target.mDeliverAddress = null;
    target.mAddAddress = null;

    tvDeliverAddAddressView.setOnClickListener(null);
    tvDeliverAddAddressView = null;

    this.target = null;
  }
}
