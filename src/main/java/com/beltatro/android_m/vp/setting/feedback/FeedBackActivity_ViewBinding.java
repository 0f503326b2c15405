/*
 * Binds FeedBackActivity's radio group, input, counter text and commit button by id. Commit clicks
 * go to the activity's onClick through a debouncing listener. The commit view is kept so unbind
 * can remove its listener. unbind then nulls the four activity fields and throws if called again.
 */
package com.beltatro.android_m.vp.setting.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View mCommitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFeedBack = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'mFeedBack'", RadioGroup.class);
    target.mEditFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback_feedback, "field 'mEditFeedback'", EditText.class);
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback_feedback, "field 'mFeedback'", TextView.class);
    View view;
    // A missing commit id fails here at bind time; the message names both the field and the
    // onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_feedback_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.btn_feedback_commit, "field 'mCommit'", Button.class);
    mCommitView = view;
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
    // A null target means the bindings were already cleared, so a repeated unbind throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFeedBack = null;
    target.mEditFeedback = null;
    target.mFeedback = null;
    target.mCommit = null;

    // The click listener is detached before the reference is dropped, so the button no longer
    // calls back into the activity.
    mCommitView.setOnClickListener(null);
    mCommitView = null;

    this.target = null;
  }
}
