/*
 * Connects a JobActivity to its layout: the edit text goes into job_edit, and the image view is
 * stored in job_img and also forwards taps to the activity's onClick. unbind reverses this and
 * throws IllegalStateException if the binding was already cleared.
 */
package com.beltatro.android_m.vp.setting.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class JobActivity_ViewBinding<T extends JobActivity> implements Unbinder {
  protected T target;

  private View jobImgView;

  @UiThread
  public JobActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.job_edit = Utils.findRequiredViewAsType(source, R.id.job_edit, "field 'job_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.job_img, "field 'job_img' and method 'onClick'");
    // castView checks that the view found above is an ImageView, so a layout with another type
    // under this id fails at bind time rather than later.
    target.job_img = Utils.castView(view, R.id.job_img, "field 'job_img'", ImageView.class);
    jobImgView = view;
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

    target.job_edit = null;
    target.job_img = null;

    jobImgView.setOnClickListener(null);
    jobImgView = null;

    this.target = null;
  }
}
