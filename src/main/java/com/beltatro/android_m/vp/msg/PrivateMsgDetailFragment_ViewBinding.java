/*
 * Binds the detail fragment's four view fields to views found by id under source, and clears them
 * again in unbind. findRequiredViewAsType fails when an id is missing or the view has another
 * type, so the layout must contain all four with matching types.
 */
package com.beltatro.android_m.vp.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class PrivateMsgDetailFragment_ViewBinding<T extends PrivateMsgDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PrivateMsgDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'mTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mContent'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_msg_ad, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views.
    target.mTime = null;
    target.mTitle = null;
    target.mContent = null;
    target.mImg = null;

    this.target = null;
  }
}
