/*
 * Wires RealNameActivity to its layout. Both views are required, so the lookups fail at bind time
 * if an id is absent from source. A click on the image is forwarded to RealNameActivity.onClick
 * through a debouncing listener. unbind nulls the activity's fields, detaches that listener,
 * releases the stored view and finally clears target, which marks the binding as used.
 */
package com.beltatro.android_m.vp.setting.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
  protected T target;

  private View realnameImgView;

  @UiThread
  public RealNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.realname_edit = Utils.findRequiredViewAsType(source, R.id.realname_edit, "field 'realname_edit'", EditText.class);
    // The message names both the field and the method because this single view serves the field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.realname_img, "field 'realname_img' and method 'onClick'");
    target.realname_img = Utils.castView(view, R.id.realname_img, "field 'realname_img'", ImageView.class);
    realnameImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a repeated unbind, since target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.realname_edit = null;
    target.realname_img = null;

    // The listener must be detached while realnameImgView is still set, because the next line
    // nulls the field.
    realnameImgView.setOnClickListener(null);
    realnameImgView = null;

    this.target = null;
  }
}
