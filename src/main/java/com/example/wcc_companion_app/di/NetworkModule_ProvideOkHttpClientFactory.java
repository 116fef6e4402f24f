/*
 * Provides the OkHttpClient. get() resolves three providers (the auth interceptor, the dynamic
 * base URL interceptor and a CookieJar) and passes them to NetworkModule.provideOkHttpClient. The
 * client returned by the module is null-checked before it reaches the API service factory.
 */
package com.example.wcc_companion_app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> authInterceptorProvider;

  /**
   * Both interceptor providers have the same type, Provider<Interceptor>. Swapping them at the
   * constructor or at create would still compile, but it would hand each interceptor to the
   * other's parameter.
   */
  private final Provider<Interceptor> dynamicBaseUrlInterceptorProvider;

  private final Provider<CookieJar> cookieJarProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> dynamicBaseUrlInterceptorProvider,
      Provider<CookieJar> cookieJarProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.dynamicBaseUrlInterceptorProvider = dynamicBaseUrlInterceptorProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public OkHttpClient get() {
    // All three providers are resolved on every call, in parameter order, and the client is built
    // from whatever they return.
    return provideOkHttpClient(authInterceptorProvider.get(), dynamicBaseUrlInterceptorProvider.get(), cookieJarProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> dynamicBaseUrlInterceptorProvider,
      Provider<CookieJar> cookieJarProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(authInterceptorProvider, dynamicBaseUrlInterceptorProvider, cookieJarProvider);
  }

  public static OkHttpClient provideOkHttpClient(Interceptor authInterceptor,
      Interceptor dynamicBaseUrlInterceptor, CookieJar cookieJar) {
    // The module method receives the interceptors as separate parameters. How they are ordered on
    // the client is decided inside NetworkModule, not by this factory.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(authInterceptor, dynamicBaseUrlInterceptor, cookieJar));
  }
}
