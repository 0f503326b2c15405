/*
 * Binds and unbinds the three SearchResultFragment views. The constructor looks up each id in the
 * source view and casts it to the field's type, and unbind nulls the fields and the target.
 */
package com.beltatro.android_m.vp.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.sortview.SortGroupView;

public class SearchResultFragment_ViewBinding<T extends SearchResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong type, using the quoted
    // field description in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.erc_search, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mReturn = Utils.findRequiredViewAsType(source, R.id.iv_result_return, "field 'mReturn'", ImageView.class);
    target.mSortGroupView = Utils.findRequiredViewAsType(source, R.id.sgv_commodity, "field 'mSortGroupView'", SortGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mReturn = null;
    target.mSortGroupView = null;

    this.target = null;
  }
}
