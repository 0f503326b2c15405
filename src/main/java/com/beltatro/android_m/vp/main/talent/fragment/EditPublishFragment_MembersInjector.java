/*
 * Supplies an EditPublishFragment with its TalentPresenter dependency. The constructor and the
 * static create factory both keep a Provider of TalentPresenter. injectMembers passes the fragment
 * and that provider to AppBaseFragment_MembersInjector.injectMPresenter.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPublishFragment_MembersInjector implements MembersInjector<EditPublishFragment> {
  private final Provider<TalentPresenter> mPresenterProvider;

  public EditPublishFragment_MembersInjector(Provider<TalentPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditPublishFragment> create(Provider<TalentPresenter> mPresenterProvider) {
    return new EditPublishFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditPublishFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
