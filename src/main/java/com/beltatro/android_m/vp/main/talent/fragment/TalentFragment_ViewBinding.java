/*
 * Binds TalentFragment's views by resource ID onto its fields, sends clicks on two views to the
 * fragment's onClick, and undoes all of it in unbind. The constructor finds each view in source
 * through Utils, which fails when a view is missing or has another type. unbind may run only once
 * per binding, because it clears target and a second call throws.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.commonlibrary.widget.AutoAdaptHeaderViewGroup;

public class TalentFragment_ViewBinding<T extends TalentFragment> implements Unbinder {
  /**
   * Stays set until unbind clears it; a null value is how a repeated unbind is detected.
   */
  protected T target;

  private View publishView;

  private View titleBarLeftView;

  @UiThread
  public TalentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.talent_title, "field 'mTitleBar'", RelativeLayout.class);
    target.mTitleLeftText = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'mTitleLeftText'", TextView.class);
    // One lookup serves both the mPublish field and the click listener, so the description string
    // names both for the error message if the view is missing.
    View view = Utils.findRequiredView(source, R.id.rl_title_right, "field 'mPublish' and method 'onClick'");
    target.mPublish = Utils.castView(view, R.id.rl_title_right, "field 'mPublish'", RelativeLayout.class);
    publishView = view;
    // doClick hands the tapped view to the fragment's shared onClick, which tells the two targets
    // apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.talent_list_container, "field 'mContainer'", FrameLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.talent_hearder, "field 'mHeader'", AutoAdaptHeaderViewGroup.class);
    // This view gets no field, only a click binding; the reference is kept only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_talent_title_bar_left, "method 'onClick'");
    titleBarLeftView = view;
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

    target.mTitleBar = null;
    target.mTitleLeftText = null;
    target.mPublish = null;
    target.mContainer = null;
    target.mHeader = null;

    publishView.setOnClickListener(null);
    publishView = null;
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;

    this.target = null;
  }
}
