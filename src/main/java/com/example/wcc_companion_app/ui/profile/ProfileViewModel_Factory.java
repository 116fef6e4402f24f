/*
 * Makes ProfileViewModel objects from a provider of the API service and a provider of the auth
 * repository. get() resolves both, API service first, and passes them to newInstance, which
 * invokes the constructor, so every call returns a new view model. create() stores the providers
 * and resolves neither.
 */
package com.example.wcc_companion_app.ui.profile;

import com.example.wcc_companion_app.data.remote.WccApiService;
import com.example.wcc_companion_app.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<WccApiService> apiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ProfileViewModel_Factory(Provider<WccApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // If ProfileViewModel's constructor parameters change, this call and newInstance must change
    // with them.
    return newInstance(apiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<WccApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ProfileViewModel_Factory(apiServiceProvider, authRepositoryProvider);
  }

  public static ProfileViewModel newInstance(WccApiService apiService,
      AuthRepository authRepository) {
    return new ProfileViewModel(apiService, authRepository);
  }
}
