/*
 * Butter Knife binding for NoteLabelsMenuView. The constructor finds the required view by id in
 * source, casts it to TextView and stores it in the target's mImgGoods; unbind clears that field
 * and drops the target.
 */
package com.beltatro.android_m.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class NoteLabelsMenuView_ViewBinding<T extends NoteLabelsMenuView> implements Unbinder {
  protected T target;

  @UiThread
  public NoteLabelsMenuView_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgGoods = Utils.findRequiredViewAsType(source, R.id.iv_addpicfiter_good, "field 'mImgGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgGoods = null;

    this.target = null;
  }
}
