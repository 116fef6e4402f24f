/*
 * Builds LoginViewModel instances for Dagger from three stored providers. Each get() call pulls
 * one value from every provider, in the order repository, API service, network monitor, and passes
 * them to the constructor through newInstance. create() only wraps the providers without resolving
 * them, so nothing is fetched until get() runs, and every get() returns a new view model.
 */
package com.example.wcc_companion_app.ui.auth;

import com.example.wcc_companion_app.data.remote.WccApiService;
import com.example.wcc_companion_app.data.repository.AuthRepository;
import com.example.wcc_companion_app.data.sync.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<WccApiService> apiServiceProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<WccApiService> apiServiceProvider, Provider<NetworkMonitor> networkMonitorProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call resolves all three providers again, so whether the dependencies are shared or new
    // depends on how their own bindings are scoped, not on this class.
    return newInstance(authRepositoryProvider.get(), apiServiceProvider.get(), networkMonitorProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<WccApiService> apiServiceProvider, Provider<NetworkMonitor> networkMonitorProvider) {
    return new LoginViewModel_Factory(authRepositoryProvider, apiServiceProvider, networkMonitorProvider);
  }

  public static LoginViewModel newInstance(AuthRepository authRepository, WccApiService apiService,
      NetworkMonitor networkMonitor) {
    return new LoginViewModel(authRepository, apiService, networkMonitor);
  }
}
