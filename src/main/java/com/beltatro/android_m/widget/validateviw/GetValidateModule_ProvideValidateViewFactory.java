/*
 * Adapts GetValidateModule.provideValidateView() to the Factory interface so that the component
 * can wrap it in a caching provider.
 */
package com.beltatro.android_m.widget.validateviw;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetValidateModule_ProvideValidateViewFactory
    implements Factory<GetValidateContract.View> {
  private final GetValidateModule module;

  public GetValidateModule_ProvideValidateViewFactory(GetValidateModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GetValidateContract.View get() {
    // Each get() calls the module again. A null result throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideValidateView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetValidateContract.View> create(GetValidateModule module) {
    return new GetValidateModule_ProvideValidateViewFactory(module);
  }
}
