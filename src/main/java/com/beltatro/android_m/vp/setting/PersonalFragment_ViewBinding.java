/*
 * Binds the personal-info form: it finds the parent layout and thirteen clickable views in the
 * source, stores the parent and twelve of the clickable views in the fragment's typed fields, and
 * sends a click on any of them to the fragment's one onClick(View), which tells them apart by the
 * view it receives. The save button gets only a listener, no field. Each clickable view is also
 * kept in a private field of this class, so unbind can first null the fragment's fields and then
 * still remove every listener.
 */
package com.beltatro.android_m.vp.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.PersonalItemView;
import com.beltatro.android_m.widget.PersonalStarItemView;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Held until unbind; the anonymous listeners capture the constructor's final target parameter
   * instead.
   */
  protected T target;

  /**
   * These private references exist so unbind can detach each listener; for the save button this is
   * the only handle this class keeps.
   */
  private View ivUserPicView;

  private View peivCodeView;

  private View peivNicknameView;

  private View peivRealnameView;

  private View peivSexView;

  private View peivBirthdayView;

  private View peivProfessionView;

  private View peivIncomeView;

  private View peivIdcardView;

  private View peivProvinceView;

  private View peivCityView;

  private View peivAddressView;

  private View btnSaveInfoView;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every lookup: findRequiredView fetches it, castView checks its type for
    // the field, and the same reference is saved in the matching private field before the listener
    // is set.
    View view;
    // mParent is only stored, with no listener, so unbind clears it but has nothing to detach.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mParent'", RelativeLayout.class);
    // The description string goes into the exception message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_user_pic, "field 'mUserPic' and method 'onClick'");
    target.mUserPic = Utils.castView(view, R.id.iv_user_pic, "field 'mUserPic'", ImageView.class);
    ivUserPicView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on one just handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_code, "field 'mCode' and method 'onClick'");
    target.mCode = Utils.castView(view, R.id.peiv_code, "field 'mCode'", PersonalItemView.class);
    peivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_nickname, "field 'mName' and method 'onClick'");
    target.mName = Utils.castView(view, R.id.peiv_nickname, "field 'mName'", PersonalItemView.class);
    peivNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_realname, "field 'realname' and method 'onClick'");
    target.realname = Utils.castView(view, R.id.peiv_realname, "field 'realname'", PersonalItemView.class);
    peivRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_sex, "field 'mSex' and method 'onClick'");
    // Sex, province and city are cast to PersonalStarItemView and the other item rows to
    // PersonalItemView; a layout with another type at these ids fails at the cast.
    target.mSex = Utils.castView(view, R.id.peiv_sex, "field 'mSex'", PersonalStarItemView.class);
    peivSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_birthday, "field 'mBirthday' and method 'onClick'");
    target.mBirthday = Utils.castView(view, R.id.peiv_birthday, "field 'mBirthday'", PersonalItemView.class);
    peivBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_profession, "field 'mJob' and method 'onClick'");
    target.mJob = Utils.castView(view, R.id.peiv_profession, "field 'mJob'", PersonalItemView.class);
    peivProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_income, "field 'mIncome' and method 'onClick'");
    target.mIncome = Utils.castView(view, R.id.peiv_income, "field 'mIncome'", PersonalItemView.class);
    peivIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_idcard, "field 'mIdCard' and method 'onClick'");
    target.mIdCard = Utils.castView(view, R.id.peiv_idcard, "field 'mIdCard'", PersonalItemView.class);
    peivIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_province, "field 'mProvince' and method 'onClick'");
    target.mProvince = Utils.castView(view, R.id.peiv_province, "field 'mProvince'", PersonalStarItemView.class);
    peivProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_city, "field 'mCity' and method 'onClick'");
    target.mCity = Utils.castView(view, R.id.peiv_city, "field 'mCity'", PersonalStarItemView.class);
    peivCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_address, "field 'mAddress' and method 'onClick'");
    target.mAddress = Utils.castView(view, R.id.peiv_address, "field 'mAddress'", PersonalItemView.class);
    peivAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button has no fragment field, so the fragment can only tell it apart by id inside
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_save_info, "method 'onClick'");
    btnSaveInfoView = view;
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
    // A second unbind throws here, before the private fields, already nulled by the first, could
    // be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Thirteen fragment fields are cleared, one per field set in the constructor.
    target.mParent = null;
    target.mUserPic = null;
    target.mCode = null;
    target.mName = null;
    target.realname = null;
    target.mSex = null;
    target.mBirthday = null;
    target.mJob = null;
    target.mIncome = null;
    target.mIdCard = null;
    target.mProvince = null;
    target.mCity = null;
    target.mAddress = null;

    // Listeners are removed through the private references, which still point at the views after
    // the fragment's fields were nulled; thirteen views, including the save button, are detached
    // this way.
    ivUserPicView.setOnClickListener(null);
    ivUserPicView = null;
    peivCodeView.setOnClickListener(null);
    peivCodeView = null;
    peivNicknameView.setOnClickListener(null);
    peivNicknameView = null;
    peivRealnameView.setOnClickListener(null);
    peivRealnameView = null;
    peivSexView.setOnClickListener(null);
    peivSexView = null;
    peivBirthdayView.setOnClickListener(null);
    peivBirthdayView = null;
    peivProfessionView.setOnClickListener(null);
    peivProfessionView = null;
    peivIncomeView.setOnClickListener(null);
    peivIncomeView = null;
    peivIdcardView.setOnClickListener(null);
    peivIdcardView = null;
    peivProvinceView.setOnClickListener(null);
    peivProvinceView = null;
    peivCityView.setOnClickListener(null);
    peivCityView = null;
    peivAddressView.setOnClickListener(null);
    peivAddressView = null;
    btnSaveInfoView.setOnClickListener(null);
    btnSaveInfoView = null;

    // target is nulled last so the check at the top catches any later call.
    this.target = null;
  }
}
