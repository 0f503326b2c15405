/*
 * Butter Knife binding for BrandAttentionFragment: the constructor assigns the brand list
 * EasyRecyclerView and the empty-state ViewStub from the source view, and unbind nulls both fields
 * and then the target.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;

public class BrandAttentionFragment_ViewBinding<T extends BrandAttentionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BrandAttentionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_brand_list, "field 'mRecyclerView'", EasyRecyclerView.class);
    // The field holds the ViewStub itself; after the stub is inflated it is replaced in its
    // parent, so this field then refers to a detached stub and not to the inflated empty view.
    target.emptyShopping = Utils.findRequiredViewAsType(source, R.id.vs_empty_brand, "field 'emptyShopping'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.emptyShopping = null;

    this.target = null;
  }
}
