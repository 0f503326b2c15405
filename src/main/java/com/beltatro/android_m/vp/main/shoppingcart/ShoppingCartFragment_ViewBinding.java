/*
 * Connects a ShoppingCartFragment to the views of its inflated layout. The constructor finds each
 * required view by id in source, casts it and stores it in a fragment field, then gives the
 * tv_shopping_jiesuan view a click listener that forwards to the fragment's onClick. unbind
 * reverses all of this: it nulls every field, detaches the listener and clears the target. It must
 * be called once after construction, because a second call throws IllegalStateException.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.TitleHeaderBar;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.commonlibrary.widget.AutoAdaptHeaderViewGroup;

public class ShoppingCartFragment_ViewBinding<T extends ShoppingCartFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's mJiesuan field
   * has been nulled.
   */
  private View jiesuanView;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is missing from
    // source or the view has another type, so the layout and these fields must stay in step.
    target.mThbShoppincart = Utils.findRequiredViewAsType(source, R.id.thb_shoppincart, "field 'mThbShoppincart'", TitleHeaderBar.class);
    target.mTitleC = Utils.findRequiredViewAsType(source, R.id.ahv_shopping, "field 'mTitleC'", AutoAdaptHeaderViewGroup.class);
    target.mExpiredListView = Utils.findRequiredViewAsType(source, R.id.lv_expired_shoppincart, "field 'mExpiredListView'", ListView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_shoppincart, "field 'mListView'", ListView.class);
    target.mAll = Utils.findRequiredViewAsType(source, R.id.cb_shopping_all, "field 'mAll'", CheckBox.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopping_total_price, "field 'mTotalPrice'", TextView.class);
    // Fetched untyped first because this one view both fills mJiesuan and receives the click
    // listener, and the description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.tv_shopping_jiesuan, "field 'mJiesuan' and method 'onClick'");
    target.mJiesuan = Utils.castView(view, R.id.tv_shopping_jiesuan, "field 'mJiesuan'", TextView.class);
    jiesuanView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick, so a quick
    // double tap does not reach target.onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyShopping = Utils.findRequiredViewAsType(source, R.id.vs_empty_shopping, "field 'emptyShopping'", ViewStub.class);
    target.errorShoppin = Utils.findRequiredViewAsType(source, R.id.vs_error_shopiing, "field 'errorShoppin'", ViewStub.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLaoyut, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
    target.myScroller = Utils.findRequiredViewAsType(source, R.id.myScroller, "field 'myScroller'", ScrollView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because this.target is set to null at the end of unbind, this check rejects any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mThbShoppincart = null;
    target.mTitleC = null;
    target.mExpiredListView = null;
    target.mListView = null;
    target.mAll = null;
    target.mTotalPrice = null;
    target.mJiesuan = null;
    target.emptyShopping = null;
    target.errorShoppin = null;
    target.mPtrLayout = null;
    target.myScroller = null;
    target.relativeLayout = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds on to the fragment.
    jiesuanView.setOnClickListener(null);
    jiesuanView = null;

    this.target = null;
  }
}
