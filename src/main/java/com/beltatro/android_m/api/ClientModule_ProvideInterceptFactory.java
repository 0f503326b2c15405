/*
 * Adapts the library RequestIntercept into the okhttp3 Interceptor binding: get() pulls a
 * RequestIntercept from interceptProvider and passes it to ClientModule.provideIntercept.
 */
package com.beltatro.android_m.api;

import com.beltatro.commonlibrary.http.RequestIntercept;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ClientModule_ProvideInterceptFactory implements Factory<Interceptor> {
  private final ClientModule module;

  /**
   * Resolved lazily on every get(), not in the constructor, so the component can create this
   * factory before the RequestIntercept itself exists.
   */
  private final Provider<RequestIntercept> interceptProvider;

  public ClientModule_ProvideInterceptFactory(
      ClientModule module,
      Provider<RequestIntercept> interceptProvider) {
    assert module != null;
    this.module = module;
    assert interceptProvider != null;
    this.interceptProvider = interceptProvider;
  }

  @Override
  public Interceptor get() {
    // A null interceptor from the module is rejected with a NullPointerException instead of
    // reaching the client chain.
    return Preconditions.checkNotNull(
        module.provideIntercept(interceptProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(
      ClientModule module,
      Provider<RequestIntercept> interceptProvider) {
    return new ClientModule_ProvideInterceptFactory(module, interceptProvider);
  }
}
