/*
 * Binds the activity's @BindView fields to views under a given root view and clears them again.
 * The constructor looks up all six ids with findRequiredViewAsType, which fails when a view is
 * missing or has another type, then keeps the target. unbind nulls the same six fields and the
 * target.
 */
package com.beltatro.android_m.vp.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.ThumbnailContainerView;

public class AddressNavigationSampleActivity_ViewBinding<T extends AddressNavigationSampleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressNavigationSampleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.rl_navigation_title_bar_left, "field 'mTitleBarLeft'", ThumbnailContainerView.class);
    target.mCar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_car, "field 'mCar'", RelativeLayout.class);
    target.mBus = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bus, "field 'mBus'", RelativeLayout.class);
    target.mWalk = Utils.findRequiredViewAsType(source, R.id.rl_navigation_walk, "field 'mWalk'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mOtherMap = Utils.findRequiredViewAsType(source, R.id.tv_other_map, "field 'mOtherMap'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBarLeft = null;
    target.mCar = null;
    target.mBus = null;
    target.mWalk = null;
    target.mMapView = null;
    target.mOtherMap = null;

    this.target = null;
  }
}
