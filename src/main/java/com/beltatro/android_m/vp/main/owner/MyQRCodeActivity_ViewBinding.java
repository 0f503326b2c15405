/*
 * Butter Knife binding for MyQRCodeActivity that assigns the QR code ImageView in the constructor
 * and nulls it in unbind.
 */
package com.beltatro.android_m.vp.main.owner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class MyQRCodeActivity_ViewBinding<T extends MyQRCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyQRCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mQRCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind has already run, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQRCode = null;

    this.target = null;
  }
}
