/*
 * Binds the four EditTexts and the commit button of the express layout to the fragment's fields,
 * and sends commit clicks to the fragment's no-argument onClick. unbind clears the fields and the
 * listener. It may run only once.
 */
package com.beltatro.android_m.vp.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class RefundExpressFragment_ViewBinding<T extends RefundExpressFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener after the fragment's mCommit field has been
   * nulled.
   */
  private View mCommitView;

  @UiThread
  public RefundExpressFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mExpressContact = Utils.findRequiredViewAsType(source, R.id.et_refund_express_contact, "field 'mExpressContact'", EditText.class);
    target.mExpressContactway = Utils.findRequiredViewAsType(source, R.id.et_refund_express_contactway, "field 'mExpressContactway'", EditText.class);
    target.mExpress = Utils.findRequiredViewAsType(source, R.id.et_refund_express, "field 'mExpress'", EditText.class);
    target.mExpressNumber = Utils.findRequiredViewAsType(source, R.id.et_refund_express_numbeer, "field 'mExpressNumber'", EditText.class);
    // The button is found once as a plain View, then cast for the field and reused for the
    // listener.
    View view = Utils.findRequiredView(source, R.id.btn_express_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.btn_express_commit, "field 'mCommit'", Button.class);
    mCommitView = view;
    // The clicked view is dropped because the fragment's onClick takes no arguments. The
    // debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mExpressContact = null;
    target.mExpressContactway = null;
    target.mExpress = null;
    target.mExpressNumber = null;
    target.mCommit = null;

    mCommitView.setOnClickListener(null);
    mCommitView = null;

    this.target = null;
  }
}
