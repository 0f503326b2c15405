/*
 * Binds NickNameActivity's EditText and ImageView from the source view tree and routes clicks on
 * the image to NickNameActivity.onClick. The clickable view is kept in nicknameImgView so that
 * unbind can detach its listener later. unbind clears both activity fields, the listener and
 * target in that order, which lets a second call be detected and rejected.
 */
package com.beltatro.android_m.vp.setting.nickname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class NickNameActivity_ViewBinding<T extends NickNameActivity> implements Unbinder {
  protected T target;

  private View nicknameImgView;

  @UiThread
  public NickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nickname_edit = Utils.findRequiredViewAsType(source, R.id.nickname_edit, "field 'nickname_edit'", EditText.class);
    // The image is looked up as a plain View first because the same instance is needed both for
    // the typed field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.nickname_img, "field 'nickname_img' and method 'onClick'");
    target.nickname_img = Utils.castView(view, R.id.nickname_img, "field 'nickname_img'", ImageView.class);
    nicknameImgView = view;
    // The debouncing listener ignores clicks that follow too closely on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickname_edit = null;
    target.nickname_img = null;

    nicknameImgView.setOnClickListener(null);
    nicknameImgView = null;

    this.target = null;
  }
}
