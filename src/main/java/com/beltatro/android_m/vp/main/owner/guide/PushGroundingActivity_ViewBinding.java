/*
 * Binds the push-grounding activity's views to its fields and removes those bindings again. The
 * constructor looks up the title, grid, button and checkbox in the source view by id. It wires
 * clicks on the button and the checkbox to target.onclick. unbind nulls the fields and detaches
 * both listeners, and it can succeed only once per binding.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class PushGroundingActivity_ViewBinding<T extends PushGroundingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target field has been cleared.
   */
  private View pushgroundingBtnView;

  private View pushgroundingCheckView;

  @UiThread
  public PushGroundingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The same local is reused for the button and then for the checkbox, since both need the raw
    // view stored and a listener attached.
    View view;
    target.pushgrounding_title = Utils.findRequiredViewAsType(source, R.id.pushgrounding_title, "field 'pushgrounding_title'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mgv_refund_gridView, "field 'mGridView'", GridView.class);
    // Throws if the id is missing from the layout, using the description to name the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.pushgrounding_btn, "field 'pushgrounding_btn' and method 'onclick'");
    target.pushgrounding_btn = Utils.castView(view, R.id.pushgrounding_btn, "field 'pushgrounding_btn'", Button.class);
    pushgroundingBtnView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pushgrounding_check, "field 'pushgrounding_check' and method 'onclick'");
    target.pushgrounding_check = Utils.castView(view, R.id.pushgrounding_check, "field 'pushgrounding_check'", CheckBox.class);
    pushgroundingCheckView = view;
    // Shares the same onclick as the button, so the target tells the two apart by the view it
    // receives.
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
    // A second unbind, or an unbind after the target is cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pushgrounding_title = null;
    target.mGridView = null;
    target.pushgrounding_btn = null;
    target.pushgrounding_check = null;

    // Detaching the listeners stops later clicks from reaching a target whose fields are already
    // null.
    pushgroundingBtnView.setOnClickListener(null);
    pushgroundingBtnView = null;
    pushgroundingCheckView.setOnClickListener(null);
    pushgroundingCheckView = null;

    this.target = null;
  }
}
