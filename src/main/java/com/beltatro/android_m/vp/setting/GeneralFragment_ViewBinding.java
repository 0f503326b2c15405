/*
 * Binds GeneralFragment's views from its inflated layout and sends taps on the clear-cache item
 * and the version row to the fragment's onClick through debouncing listeners. The constructor
 * looks up each required view by id and writes it into the fragment's package-visible fields.
 * unbind reverses that work: it nulls those fields, removes the two click listeners and drops the
 * target. A second call to unbind throws, because target is already null by then.
 */
package com.beltatro.android_m.vp.setting;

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
import com.beltatro.android_m.widget.PersonalItemView;

public class GeneralFragment_ViewBinding<T extends GeneralFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can detach their listeners. The other bound views need no
   * cleanup beyond nulling the fragment's fields.
   */
  private View mClearCacheView;

  private View rlGeneralVersionView;

  @UiThread
  public GeneralFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that depend on this id. ButterKnife
    // puts it in the exception it raises when the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.piv_general_clear_cache, "field 'mClearCache' and method 'onClick'");
    target.mClearCache = Utils.castView(view, R.id.piv_general_clear_cache, "field 'mClearCache'", PersonalItemView.class);
    mClearCacheView = view;
    // DebouncingOnClickListener discards rapid repeat clicks before they reach doClick. This keeps
    // a double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGeneralTitle = Utils.findRequiredViewAsType(source, R.id.tv_general_title, "field 'tvGeneralTitle'", TextView.class);
    target.mGeneralDes = Utils.findRequiredViewAsType(source, R.id.tv_general_des, "field 'mGeneralDes'", TextView.class);
    target.mVersionMention = Utils.findRequiredViewAsType(source, R.id.ect_general_version_mention, "field 'mVersionMention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_general_version, "field 'rlGeneralVersion' and method 'onClick'");
    target.rlGeneralVersion = Utils.castView(view, R.id.rl_general_version, "field 'rlGeneralVersion'", RelativeLayout.class);
    rlGeneralVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGe = Utils.findRequiredViewAsType(source, R.id.itll_general, "field 'mGe'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice. The first unbind sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClearCache = null;
    target.tvGeneralTitle = null;
    target.mGeneralDes = null;
    target.mVersionMention = null;
    target.rlGeneralVersion = null;
    target.mGe = null;

    // The listeners capture target, so they are cleared to stop the views from keeping the
    // fragment reachable after unbind.
    mClearCacheView.setOnClickListener(null);
    mClearCacheView = null;
    rlGeneralVersionView.setOnClickListener(null);
    rlGeneralVersionView = null;

    this.target = null;
  }
}
