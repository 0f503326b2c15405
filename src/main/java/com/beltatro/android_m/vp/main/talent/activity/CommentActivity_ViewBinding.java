/*
 * Wires CommentActivity to its layout with ButterKnife: the constructor finds four views by id and
 * casts them to the field types, and unbind nulls those fields and drops the target.
 * findRequiredViewAsType fails if a view is missing or of the wrong type. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mCommentList'", EasyRecyclerView.class);
    target.mReplyContent = Utils.findRequiredViewAsType(source, R.id.et_item_comment_bottom_input, "field 'mReplyContent'", EditText.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.bt_item_comment_bottom_send, "field 'mSend'", Button.class);
    target.mRlReply = Utils.findRequiredViewAsType(source, R.id.et_comment_reply, "field 'mRlReply'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target becomes null after the first unbind, so this check catches a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentList = null;
    target.mReplyContent = null;
    target.mSend = null;
    target.mRlReply = null;

    this.target = null;
  }
}
