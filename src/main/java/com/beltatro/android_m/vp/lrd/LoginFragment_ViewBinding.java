/*
 * Binds LoginFragment's views and routes login-button clicks to its onClick. The login button is
 * looked up once, then cast into the tv_login field and kept as the click source. unbind nulls
 * every field and detaches the listener, and a second call fails.
 */
package com.beltatro.android_m.vp.lrd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.ClearEditText;
import com.beltatro.android_m.widget.ProgressButton;
import com.beltatro.android_m.widget.validateviw.GetValidate;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * The login button, kept so that unbind can remove its click listener.
   */
  private View view2131755732;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type.
    target.mGetValidate = Utils.findRequiredViewAsType(source, R.id.et_findpwd_validate_code, "field 'mGetValidate'", GetValidate.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhone'", ClearEditText.class);
    target.icon_finish = Utils.findRequiredViewAsType(source, R.id.icon_finish, "field 'icon_finish'", ImageView.class);
    target.tv_underLine = Utils.findRequiredViewAsType(source, R.id.tv_underLine, "field 'tv_underLine'", TextView.class);
    // The view serves both as a field and as a click target, so it is found once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", ProgressButton.class);
    view2131755732 = view;
    // Debouncing drops rapid repeat taps, so one burst triggers a single login request.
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
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mGetValidate = null;
    target.mPhone = null;
    target.icon_finish = null;
    target.tv_underLine = null;
    target.tv_login = null;

    // Detaching the listener stops clicks from reaching the fragment after unbind.
    view2131755732.setOnClickListener(null);
    view2131755732 = null;

    this.target = null;
  }
}
