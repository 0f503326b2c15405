/*
 * Binds the search-result list: the EasyRecyclerView at erv_talent_search_goods_result is stored
 * in the fragment's mRecyclerView, and unbind clears that field and then the held target.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;

public class TalentSearchGoodsResultFragment_ViewBinding<T extends TalentSearchGoodsResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TalentSearchGoodsResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.erv_talent_search_goods_result, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment must not use mRecyclerView until bound again, since it is null.
    target.mRecyclerView = null;

    this.target = null;
  }
}
