/*
 * Provides the OkHttp Interceptor built by NetworkModule.provideAuthInterceptor. On each get(),
 * the stored provider supplies the AuthRepository and passes it to that method. The returned
 * interceptor is null-checked before anything can use it.
 */
package com.example.wcc_companion_app.di;

import com.example.wcc_companion_app.data.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory<Interceptor> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public NetworkModule_ProvideAuthInterceptorFactory(
      Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    return provideAuthInterceptor(authRepositoryProvider.get());
  }

  public static NetworkModule_ProvideAuthInterceptorFactory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new NetworkModule_ProvideAuthInterceptorFactory(authRepositoryProvider);
  }

  public static Interceptor provideAuthInterceptor(AuthRepository authRepository) {
    // The module method receives the repository object itself, so the interceptor holds a
    // reference to it rather than values copied at creation.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthInterceptor(authRepository));
  }
}
