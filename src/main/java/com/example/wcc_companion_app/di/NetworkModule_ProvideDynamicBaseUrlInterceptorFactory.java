/*
 * Provides the Interceptor returned by NetworkModule.provideDynamicBaseUrlInterceptor. On each
 * get(), an AuthRepository is pulled from the stored provider and passed to that method.
 */
package com.example.wcc_companion_app.di;

import com.example.wcc_companion_app.data.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideDynamicBaseUrlInterceptorFactory implements Factory<Interceptor> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public NetworkModule_ProvideDynamicBaseUrlInterceptorFactory(
      Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    return provideDynamicBaseUrlInterceptor(authRepositoryProvider.get());
  }

  public static NetworkModule_ProvideDynamicBaseUrlInterceptorFactory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new NetworkModule_ProvideDynamicBaseUrlInterceptorFactory(authRepositoryProvider);
  }

  public static Interceptor provideDynamicBaseUrlInterceptor(AuthRepository authRepository) {
    // A null interceptor from the module fails here at injection time, so the OkHttpClient factory
    // never receives a null for this argument.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDynamicBaseUrlInterceptor(authRepository));
  }
}
