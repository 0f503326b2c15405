/*
 * Connects IdCardActivity to its layout. The constructor looks up both required views in source,
 * assigns them to the activity's fields and sends clicks on the image to the activity's onClick.
 * unbind undoes each of those steps, and it can succeed only once per binding because it nulls
 * target.
 */
package com.beltatro.android_m.vp.setting.idcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class IdCardActivity_ViewBinding<T extends IdCardActivity> implements Unbinder {
  protected T target;

  private View idcardImgView;

  @UiThread
  public IdCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.idcard_edit = Utils.findRequiredViewAsType(source, R.id.idcard_edit, "field 'idcard_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.idcard_img, "field 'idcard_img' and method 'onClick'");
    target.idcard_img = Utils.castView(view, R.id.idcard_img, "field 'idcard_img'", ImageView.class);
    idcardImgView = view;
    // DebouncingOnClickListener suppresses repeated clicks fired in quick succession, so a burst
    // of taps reaches onClick once.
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
    // A second unbind lands here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idcard_edit = null;
    target.idcard_img = null;

    // The listener is removed before the stored view is dropped, so the view keeps no path back to
    // the activity through that listener.
    idcardImgView.setOnClickListener(null);
    idcardImgView = null;

    this.target = null;
  }
}
