/*
 * Supplies GuideContract.Model by taking a GuideModel from its provider and passing it through
 * GuideModule.provideGuidetModel, so the module decides which object stands behind the contract.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuideModule_ProvideGuidetModelFactory implements Factory<GuideContract.Model> {
  private final GuideModule module;
  private final Provider<GuideModel> modelProvider;

  /**
   * The asserts check for null only when Java assertions are enabled.
   */
  public GuideModule_ProvideGuidetModelFactory(GuideModule module, Provider<GuideModel> modelProvider) {  
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public GuideContract.Model get() {  
    // The GuideModel is obtained before the module method runs. A null result throws a
    // NullPointerException with the message below instead of reaching injection.
    return Preconditions.checkNotNull(
        module.provideGuidetModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuideContract.Model> create(GuideModule module, Provider<GuideModel> modelProvider) {  
    return new GuideModule_ProvideGuidetModelFactory(module, modelProvider);
  }
}
