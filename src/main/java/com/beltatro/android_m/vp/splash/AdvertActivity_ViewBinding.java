/*
 * Binds AdvertActivity's four view fields from the given root view. It routes clicks on the image
 * and on the skip layout to the activity's onclick through debouncing listeners. unbind reverses
 * this: it clears the fields and listeners and drops the target.
 */
package com.beltatro.android_m.vp.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class AdvertActivity_ViewBinding<T extends AdvertActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View view2131755228;

  private View view2131755230;

  @UiThread
  public AdvertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.advert_imgview, "field 'adImgview' and method 'onclick'");
    target.adImgview = Utils.castView(view, R.id.advert_imgview, "field 'adImgview'", ImageView.class);
    view2131755228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.textview_advert = Utils.findRequiredViewAsType(source, R.id.textview_advert, "field 'textview_advert'", TextView.class);
    target.adFrag = Utils.findRequiredViewAsType(source, R.id.advert_frag, "field 'adFrag'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_advert, "field 'linear_advert' and method 'onclick'");
    target.linear_advert = Utils.castView(view, R.id.linear_advert, "field 'linear_advert'", LinearLayout.class);
    view2131755230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adImgview = null;
    target.textview_advert = null;
    target.adFrag = null;
    target.linear_advert = null;

    // Detaching the listeners keeps the views from holding a reference back to the activity.
    view2131755228.setOnClickListener(null);
    view2131755228 = null;
    view2131755230.setOnClickListener(null);
    view2131755230 = null;

    this.target = null;
  }
}
