/*
 * Connects DeliveryEditFragment's view fields to views found by id under the source view. Clicks
 * on the save text, the district item and the delete text all go to the fragment's single
 * onClick(View), which must tell them apart by view id. The three clickable views are kept in this
 * object so unbind can detach their listeners. unbind then nulls every bound field, and a second
 * call throws.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.PersonalEditItemView;
import com.beltatro.android_m.widget.PersonalItemView;

public class DeliveryEditFragment_ViewBinding<T extends DeliveryEditFragment> implements Unbinder {
  protected T target;

  private View mSaveAddressView;

  private View mDistrictView;

  private View mDeleteContainerView;

  @UiThread
  public DeliveryEditFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_save_address, "field 'mSaveAddress' and method 'onClick'");
    target.mSaveAddress = Utils.castView(view, R.id.tv_save_address, "field 'mSaveAddress'", TextView.class);
    mSaveAddressView = view;
    // The debouncing listener collapses rapid repeated taps, so onClick is not re-entered by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReceiverName = Utils.findRequiredViewAsType(source, R.id.peiv_receiver_name, "field 'mReceiverName'", PersonalEditItemView.class);
    target.mReceiverPhone = Utils.findRequiredViewAsType(source, R.id.peiv_receiver_phone, "field 'mReceiverPhone'", PersonalEditItemView.class);
    view = Utils.findRequiredView(source, R.id.peiv_district, "field 'mDistrict' and method 'onClick'");
    target.mDistrict = Utils.castView(view, R.id.peiv_district, "field 'mDistrict'", PersonalItemView.class);
    mDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.peiv_delivery_address, "field 'mAddress'", PersonalEditItemView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContent'", LinearLayout.class);
    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.rl_address_container, "field 'mAddressContainer'", RelativeLayout.class);
    // line1 is bound as a plain View with no cast, so any view type under that id is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'mDeleteContainer' and method 'onClick'");
    target.mDeleteContainer = Utils.castView(view, R.id.tv_delete_address, "field 'mDeleteContainer'", TextView.class);
    mDeleteContainerView = view;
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
    // A null target means unbind already ran, which is why a second call throws instead of
    // clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSaveAddress = null;
    target.mReceiverName = null;
    target.mReceiverPhone = null;
    target.mDistrict = null;
    target.mAddress = null;
    target.mContent = null;
    target.mAddressContainer = null;
    target.line1 = null;
    target.mDeleteContainer = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks that reference the fragment.
    mSaveAddressView.setOnClickListener(null);
    mSaveAddressView = null;
    mDistrictView.setOnClickListener(null);
    mDistrictView = null;
    mDeleteContainerView.setOnClickListener(null);
    mDeleteContainerView = null;

    // Clearing target last is what the null check above uses to detect a repeated unbind.
    this.target = null;
  }
}
