/*
 * Injects CommentActivity through Dagger's MembersInjector contract: it holds a Provider of
 * TalentPresenter and hands it to AppBaseActivity_MembersInjector.injectMPresenter, which fills
 * the presenter field. A null activity raises NullPointerException. A null provider fails the
 * constructor assert only when assertions are enabled.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import com.beltatro.android_m.core.AppBaseActivity_MembersInjector;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentActivity_MembersInjector implements MembersInjector<CommentActivity> {
  private final Provider<TalentPresenter> mPresenterProvider;

  public CommentActivity_MembersInjector(Provider<TalentPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentActivity> create(
      Provider<TalentPresenter> mPresenterProvider) {  
    return new CommentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field lives on the base activity, so its injector does the actual assignment.
    AppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
