/*
 * Dagger member injector for GoodsCollectFragment: it keeps a presenter provider and, on
 * injectMembers, hands it to the base fragment's injector, which sets mPresenter.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsCollectFragment_MembersInjector implements MembersInjector<GoodsCollectFragment> {
  private final Provider<CollectAndAttentionPresenter> mPresenterProvider;

  public GoodsCollectFragment_MembersInjector(Provider<CollectAndAttentionPresenter> mPresenterProvider) {  
      // Java asserts only run when assertions are enabled, so otherwise a null provider is
      // accepted here.
      assert mPresenterProvider != null;
      this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodsCollectFragment> create(Provider<CollectAndAttentionPresenter> mPresenterProvider) {  
      return new GoodsCollectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodsCollectFragment instance) {
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // mPresenter is declared in AppBaseFragment, so its injector does the assignment.
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
