/*
 * Provides the WccApiService. get() resolves the OkHttpClient from its provider and passes it to
 * NetworkModule.provideWccApiService. The service therefore depends on the client built by the
 * OkHttpClient factory and its two interceptors.
 */
package com.example.wcc_companion_app.di;

import com.example.wcc_companion_app.data.remote.WccApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideWccApiServiceFactory implements Factory<WccApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideWccApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WccApiService get() {
    return provideWccApiService(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideWccApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideWccApiServiceFactory(okHttpClientProvider);
  }

  public static WccApiService provideWccApiService(OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws if the module returns null, so SyncCoordinator and other
    // consumers never receive a null API service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWccApiService(okHttpClient));
  }
}
