/*
 * Binds the settings menu: eight clickable views are found in the source, cast to their types and
 * stored in the fragment's fields, seven as NotificationItemView and the quit entry as TextView.
 * Every one of them routes its clicks to the fragment's single onClick(View), which has to branch
 * on the view it gets. Each view is also kept in a private field here, so unbind can null the
 * fragment's fields and afterwards still remove all eight listeners.
 */
package com.beltatro.android_m.vp.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.NotificationItemView;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views, used only by unbind to detach listeners once the
   * fragment's fields are cleared.
   */
  private View nfiSettingPersonalView;

  private View nfiSettingAddressView;

  private View nfiSettingAccountSafeView;

  private View nfiSettingGeneralView;

  private View nfiSettingAbountShopinView;

  private View nfiSettingFeedbackView;

  private View nfiSettingInviteCodeView;

  private View tvSettingQuitView;

  /**
   * Runs on the UI thread; target is final so every anonymous listener can call onClick on it.
   */
  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view carries each found view from findRequiredView through castView into both the fragment
    // field and the private field.
    View view;
    // The quoted text names the field and method for the exception raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.nfi_setting_personal, "field 'mNfiSettingPersonal' and method 'onClick'");
    target.mNfiSettingPersonal = Utils.castView(view, R.id.nfi_setting_personal, "field 'mNfiSettingPersonal'", NotificationItemView.class);
    nfiSettingPersonalView = view;
    // The debouncing listener discards a click arriving right after one it has just passed on, so
    // rapid taps trigger onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfi_setting_address, "field 'mNfiSettingAddress' and method 'onClick'");
    target.mNfiSettingAddress = Utils.castView(view, R.id.nfi_setting_address, "field 'mNfiSettingAddress'", NotificationItemView.class);
    nfiSettingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfi_setting_account_safe, "field 'mNfiSettingAccountSafe' and method 'onClick'");
    target.mNfiSettingAccountSafe = Utils.castView(view, R.id.nfi_setting_account_safe, "field 'mNfiSettingAccountSafe'", NotificationItemView.class);
    nfiSettingAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfi_setting_general, "field 'mNfiSettingGeneral' and method 'onClick'");
    target.mNfiSettingGeneral = Utils.castView(view, R.id.nfi_setting_general, "field 'mNfiSettingGeneral'", NotificationItemView.class);
    nfiSettingGeneralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfi_setting_abount_shopin, "field 'mNfiSettingAbountShopin' and method 'onClick'");
    target.mNfiSettingAbountShopin = Utils.castView(view, R.id.nfi_setting_abount_shopin, "field 'mNfiSettingAbountShopin'", NotificationItemView.class);
    nfiSettingAbountShopinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfi_setting_feedback, "field 'mNfiSettingFeedback' and method 'onClick'");
    target.mNfiSettingFeedback = Utils.castView(view, R.id.nfi_setting_feedback, "field 'mNfiSettingFeedback'", NotificationItemView.class);
    nfiSettingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfi_setting_invite_code, "field 'mInviteCode' and method 'onClick'");
    target.mInviteCode = Utils.castView(view, R.id.nfi_setting_invite_code, "field 'mInviteCode'", NotificationItemView.class);
    nfiSettingInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quit entry is a TextView, unlike the seven NotificationItemView rows above; the cast
    // fails if the layout differs.
    view = Utils.findRequiredView(source, R.id.tv_setting_quit, "field 'mQuit' and method 'onClick'");
    target.mQuit = Utils.castView(view, R.id.tv_setting_quit, "field 'mQuit'", TextView.class);
    tvSettingQuitView = view;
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
    // Repeated unbind throws, so the private fields below are never dereferenced after being
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eight fragment fields go back to null, matching the eight set in the constructor.
    target.mNfiSettingPersonal = null;
    target.mNfiSettingAddress = null;
    target.mNfiSettingAccountSafe = null;
    target.mNfiSettingGeneral = null;
    target.mNfiSettingAbountShopin = null;
    target.mNfiSettingFeedback = null;
    target.mInviteCode = null;
    target.mQuit = null;

    // Listeners come off through the private references, which still hold the views; each
    // reference is then dropped.
    nfiSettingPersonalView.setOnClickListener(null);
    nfiSettingPersonalView = null;
    nfiSettingAddressView.setOnClickListener(null);
    nfiSettingAddressView = null;
    nfiSettingAccountSafeView.setOnClickListener(null);
    nfiSettingAccountSafeView = null;
    nfiSettingGeneralView.setOnClickListener(null);
    nfiSettingGeneralView = null;
    nfiSettingAbountShopinView.setOnClickListener(null);
    nfiSettingAbountShopinView = null;
    nfiSettingFeedbackView.setOnClickListener(null);
    nfiSettingFeedbackView = null;
    nfiSettingInviteCodeView.setOnClickListener(null);
    nfiSettingInviteCodeView = null;
    tvSettingQuitView.setOnClickListener(null);
    tvSettingQuitView = null;

    // Clearing target last makes the null check above catch any further unbind.
    this.target = null;
  }
}
