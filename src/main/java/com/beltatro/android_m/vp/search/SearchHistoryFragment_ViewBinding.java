/*
 * Connects the five bound view fields of SearchHistoryFragment to views looked up by id in the
 * given root, failing on any view that is missing or has the wrong type. unbind sets all five and
 * the target to null. After that, the fragment's click handlers that read these fields would see
 * null.
 */
package com.beltatro.android_m.vp.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.BGAFlowLayout;

public class SearchHistoryFragment_ViewBinding<T extends SearchHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'mDelete'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_search_history, "field 'mListView'", ListView.class);
    target.mHotListView = Utils.findRequiredViewAsType(source, R.id.lv_search_hot_tag, "field 'mHotListView'", ListView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.bga_history_hot_tag, "field 'mFlowLayout'", BGAFlowLayout.class);
    target.mC = Utils.findRequiredViewAsType(source, R.id.fl_search_history_click, "field 'mC'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDelete = null;
    target.mListView = null;
    target.mHotListView = null;
    target.mFlowLayout = null;
    target.mC = null;

    this.target = null;
  }
}
