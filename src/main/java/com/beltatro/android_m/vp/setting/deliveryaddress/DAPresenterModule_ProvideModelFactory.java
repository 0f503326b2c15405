/*
 * Dagger factory for the delivery address Model. Each get() asks the UserModel provider for an
 * instance, passes it through DAPresenterModule.provideModel and rejects a null result.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import com.beltatro.android_m.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DAPresenterModule_ProvideModelFactory implements Factory<DeliveryAddressContract.Model> {
  private final DAPresenterModule module;

  private final Provider<UserModel> modelProvider;

  public DAPresenterModule_ProvideModelFactory(
      DAPresenterModule module, Provider<UserModel> modelProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument surfaces
    // later, inside get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeliveryAddressContract.Model get() {
    // modelProvider.get() is called on every request, so whether the same UserModel comes back
    // depends on the provider passed in; the component wraps that provider in DoubleCheck.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeliveryAddressContract.Model> create(
      DAPresenterModule module, Provider<UserModel> modelProvider) {
    return new DAPresenterModule_ProvideModelFactory(module, modelProvider);
  }
}
