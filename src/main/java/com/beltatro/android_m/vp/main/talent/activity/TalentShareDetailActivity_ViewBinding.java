/*
 * Binds and clears the activity's annotated view fields. The constructor looks up each view by id
 * under the source view and casts it to the field's type. findRequiredViewAsType fails when a view
 * is missing or of the wrong type, naming the field in its message. unbind nulls every field and
 * then the target, so a second unbind throws IllegalStateException instead of silently doing
 * nothing.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.CommentListView;
import com.beltatro.android_m.widget.image9Layout.ImageNice9Layout;

public class TalentShareDetailActivity_ViewBinding<T extends TalentShareDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark that the bindings were
   * already cleared.
   */
  protected T target;

  @UiThread
  public TalentShareDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must match the activity layout; the string is only used in the error message when
    // the lookup fails.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.ll_share_detail_parent, "field 'mParent'", LinearLayout.class);
    target.mSharePic = Utils.findRequiredViewAsType(source, R.id.iv_detail_publish_pic, "field 'mSharePic'", ImageNice9Layout.class);
    target.mPressGood = Utils.findRequiredViewAsType(source, R.id.btn_detail_press_good, "field 'mPressGood'", ImageView.class);
    target.mPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'mPraiseNum'", TextView.class);
    target.mConmment = Utils.findRequiredViewAsType(source, R.id.btn_detail_comments, "field 'mConmment'", ImageView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.tv_detail_more, "field 'mMore'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.iv_detail_share, "field 'mShare'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'mContent'", TextView.class);
    target.mCommnetNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'mCommnetNum'", TextView.class);
    target.mCommentAllNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mCommentAllNum'", TextView.class);
    target.mCommentList = Utils.findRequiredViewAsType(source, R.id.tv_detail_commentList, "field 'mCommentList'", CommentListView.class);
    target.mPraiseParent = Utils.findRequiredViewAsType(source, R.id.ll_detail_praise_parent, "field 'mPraiseParent'", LinearLayout.class);
    target.mCommentParent = Utils.findRequiredViewAsType(source, R.id.ll_detail_comment_parent, "field 'mCommentParent'", LinearLayout.class);
    target.mShareParent = Utils.findRequiredViewAsType(source, R.id.ll_detail_share_parent, "field 'mShareParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the view tree, so the views can be
    // collected while the activity object lives on.
    target.mParent = null;
    target.mSharePic = null;
    target.mPressGood = null;
    target.mPraiseNum = null;
    target.mConmment = null;
    target.mMore = null;
    target.mShare = null;
    target.mContent = null;
    target.mCommnetNum = null;
    target.mCommentAllNum = null;
    target.mCommentList = null;
    target.mPraiseParent = null;
    target.mCommentParent = null;
    target.mShareParent = null;

    this.target = null;
  }
}
