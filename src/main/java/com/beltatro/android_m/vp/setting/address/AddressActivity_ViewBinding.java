/*
 * Butter Knife binding for AddressActivity. The constructor looks up the text field and the clear
 * image in the source view and stores them on the target activity. It also routes clicks on the
 * image to the activity's onClick. unbind() undoes all of this and can run only once per binding.
 */
package com.beltatro.android_m.vp.setting.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable view is kept so that unbind() can detach its listener after the target's fields
   * are cleared.
   */
  private View view2131755225;

  @UiThread
  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.address_edit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'address_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_img, "field 'address_img' and method 'onClick'");
    target.address_img = Utils.castView(view, R.id.address_img, "field 'address_img'", ImageView.class);
    view2131755225 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched, so a double tap clears the field only once.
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
    // target is set to null at the end of this method, so a second unbind() throws instead of
    // running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address_edit = null;
    target.address_img = null;

    view2131755225.setOnClickListener(null);
    view2131755225 = null;

    this.target = null;
  }
}
