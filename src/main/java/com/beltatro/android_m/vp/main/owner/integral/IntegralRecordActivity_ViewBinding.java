/*
 * Binds the activity's list, total and rule views from a root view by resource id, and clears them
 * again on unbind. The constructor fails if any id is missing or has the wrong type.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;

public class IntegralRecordActivity_ViewBinding<T extends IntegralRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_integral_list, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_integral_num, "field 'mTotalNum'", TextView.class);
    target.mRule = Utils.findRequiredViewAsType(source, R.id.tv_integral_rule, "field 'mRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the activity's view fields are null, which is why hideLoading checks
    // mRecyclerView.
    target.mRecyclerView = null;
    target.mTotalNum = null;
    target.mRule = null;

    this.target = null;
  }
}
