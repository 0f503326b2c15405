/*
 * Finds the picture grid, publish button and content text field in the source view, casts each to
 * its declared type and stores it in the fragment; unbind nulls the same three fields. A missing
 * id or a view of another type stops construction with an exception.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.NineView;

public class EditPublishFragment_ViewBinding<T extends EditPublishFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EditPublishFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNineView = Utils.findRequiredViewAsType(source, R.id.iv_show_select_pic, "field 'mNineView'", NineView.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'mPublish'", Button.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNineView = null;
    target.mPublish = null;
    target.mContent = null;

    this.target = null;
  }
}
