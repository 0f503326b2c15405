/*
 * Binds the twelve view fields of TalentPicSelectedFragment by id with Butter Knife. The
 * constructor looks up each view in the given root and assigns it to the fragment. unbind nulls
 * the same twelve fields and then drops the target, so the fragment no longer holds its views.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.RequestDIsallowRecycleView;
import com.beltatro.android_m.widget.ThumbnailContainerView;
import com.beltatro.android_m.widget.swiplayout.SwipeLayout;

public class TalentPicSelectedFragment_ViewBinding<T extends TalentPicSelectedFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. A missing id, or a view of the wrong type for the typed lookups,
   * throws an IllegalStateException naming the field, so the layout must contain all twelve ids.
   */
  @UiThread
  public TalentPicSelectedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDragView = Utils.findRequiredViewAsType(source, R.id.ll_sendnote_picselect_dragger, "field 'mDragView'", ViewGroup.class);
    target.mRyDisplayImg = Utils.findRequiredViewAsType(source, R.id.ry_display_picselect, "field 'mRyDisplayImg'", RequestDIsallowRecycleView.class);
    target.mSwipLayout = Utils.findRequiredViewAsType(source, R.id.sl_sendnote_selectpic_content, "field 'mSwipLayout'", SwipeLayout.class);
    target.mIvSlectImg = Utils.findRequiredViewAsType(source, R.id.iv_notesendpic, "field 'mIvSlectImg'", ImageView.class);
    // mView and mTitleBar are declared as plain View, so their lookups skip the type check.
    target.mView = Utils.findRequiredView(source, R.id.view_topedage, "field 'mView'");
    target.mSelectPhoto = Utils.findRequiredViewAsType(source, R.id.bt_sendnote_picselect_photo, "field 'mSelectPhoto'", Button.class);
    target.mTitleBar = Utils.findRequiredView(source, R.id.talent_select_pic_titlebar, "field 'mTitleBar'");
    target.mTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.rl_select_pic_title_bar_left, "field 'mTitleBarLeft'", ThumbnailContainerView.class);
    target.mmTitleBarLeftText = Utils.findRequiredViewAsType(source, R.id.tv_select_pic_title_bar_left, "field 'mmTitleBarLeftText'", TextView.class);
    target.mTitleBarCenter = Utils.findRequiredViewAsType(source, R.id.ll_select_pic_title_bar_center, "field 'mTitleBarCenter'", LinearLayout.class);
    target.mTitleBarCenterText = Utils.findRequiredViewAsType(source, R.id.tv_select_pic_title, "field 'mTitleBarCenterText'", TextView.class);
    target.mTitleBarRight = Utils.findRequiredViewAsType(source, R.id.rl_select_pic_title_right, "field 'mTitleBarRight'", RelativeLayout.class);
  }

  /**
   * target is cleared at the end of the first call, so calling unbind again throws
   * IllegalStateException. Subclasses that override unbind must call super, as CallSuper requires.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDragView = null;
    target.mRyDisplayImg = null;
    target.mSwipLayout = null;
    target.mIvSlectImg = null;
    target.mView = null;
    target.mSelectPhoto = null;
    target.mTitleBar = null;
    target.mTitleBarLeft = null;
    target.mmTitleBarLeftText = null;
    target.mTitleBarCenter = null;
    target.mTitleBarCenterText = null;
    target.mTitleBarRight = null;

    this.target = null;
  }
}
