/*
 * Connects a RefundApplyFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and sends clicks on three views to the fragment's
 * onClick(View). unbind reverses this by nulling the fragment's fields and detaching the
 * listeners. It may run only once, because a second call throws. The binding keeps its own
 * references to the three clickable views so that unbind can still reach them.
 */
package com.beltatro.android_m.vp.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class RefundApplyFragment_ViewBinding<T extends RefundApplyFragment> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the commit listener. The apply-reason and apply-amount views
   * below have no fragment field, so these references are the only way back to them.
   */
  private View mCommitView;

  private View mApplyReasonView;

  private View mApplyAmountView;

  @UiThread
  public RefundApplyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type. A layout change therefore fails at bind time instead of leaving a null field
    // for later.
    target.mThyy = Utils.findRequiredViewAsType(source, R.id.et_refund_reason, "field 'mThyy'", EditText.class);
    target.mThsl = Utils.findRequiredViewAsType(source, R.id.et_refund_amount, "field 'mThsl'", EditText.class);
    target.mContact = Utils.findRequiredViewAsType(source, R.id.et_refund_contact, "field 'mContact'", EditText.class);
    target.mContactWay = Utils.findRequiredViewAsType(source, R.id.et_refund_way, "field 'mContactWay'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mgv_refund_gridView, "field 'mGridView'", GridView.class);
    target.mItemMentionLeft = Utils.findRequiredViewAsType(source, R.id.tv_refund_item_mention, "field 'mItemMentionLeft'", TextView.class);
    target.mItemMentionMiddle = Utils.findRequiredViewAsType(source, R.id.tv_refund_item_mention2, "field 'mItemMentionMiddle'", TextView.class);
    target.mItemMentionRight = Utils.findRequiredViewAsType(source, R.id.tv_refund_item_mention3, "field 'mItemMentionRight'", TextView.class);
    // The commit button backs both a field and a click handler. It is found once as a plain View,
    // then cast for the field and kept for the listener.
    View view = Utils.findRequiredView(source, R.id.bt_refund_sendapply, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.bt_refund_sendapply, "field 'mCommit'", Button.class);
    mCommitView = view;
    // All three listeners pass the clicked view to the same onClick, so the fragment must tell
    // them apart by the view's id. The debouncing base class ignores further clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefundeRemark = Utils.findRequiredViewAsType(source, R.id.et_refund_thsm, "field 'mRefundeRemark'", EditText.class);
    target.mAliAccount = Utils.findRequiredViewAsType(source, R.id.et_refund_ali_account, "field 'mAliAccount'", EditText.class);
    target.mAliAccountC = Utils.findRequiredViewAsType(source, R.id.rl_refund_ali_account, "field 'mAliAccountC'", RelativeLayout.class);
    target.mRefundTC = Utils.findRequiredViewAsType(source, R.id.rl_refund_type, "field 'mRefundTC'", RelativeLayout.class);
    // Only a click handler is bound here, with no fragment field. After this point the view is
    // reachable only through mApplyReasonView.
    view = Utils.findRequiredView(source, R.id.rl_refund_apply_reason, "method 'onClick'");
    mApplyReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund_apply_amount, "method 'onClick'");
    mApplyAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call fails here instead of on a null
    // view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mThyy = null;
    target.mThsl = null;
    target.mContact = null;
    target.mContactWay = null;
    target.mGridView = null;
    target.mItemMentionLeft = null;
    target.mItemMentionMiddle = null;
    target.mItemMentionRight = null;
    target.mCommit = null;
    target.mRefundeRemark = null;
    target.mAliAccount = null;
    target.mAliAccountC = null;
    target.mRefundTC = null;

    // Removing the listeners releases the anonymous classes that capture the fragment. Each stored
    // view is then nulled.
    mCommitView.setOnClickListener(null);
    mCommitView = null;
    mApplyReasonView.setOnClickListener(null);
    mApplyReasonView = null;
    mApplyAmountView.setOnClickListener(null);
    mApplyAmountView = null;

    this.target = null;
  }
}
