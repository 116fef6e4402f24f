/*
 * Creates EquipmentViewModel objects from two providers, an API service and a reference-cache
 * repository. get() resolves both providers on each call, in that order, and hands the results to
 * newInstance, which calls the constructor. create() only stores the providers, so lookup waits
 * until get().
 */
package com.example.wcc_companion_app.ui.equipment;

import com.example.wcc_companion_app.data.remote.WccApiService;
import com.example.wcc_companion_app.data.repository.ReferenceCacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EquipmentViewModel_Factory implements Factory<EquipmentViewModel> {
  private final Provider<WccApiService> apiServiceProvider;

  private final Provider<ReferenceCacheRepository> referenceRepoProvider;

  public EquipmentViewModel_Factory(Provider<WccApiService> apiServiceProvider,
      Provider<ReferenceCacheRepository> referenceRepoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.referenceRepoProvider = referenceRepoProvider;
  }

  @Override
  public EquipmentViewModel get() {
    return newInstance(apiServiceProvider.get(), referenceRepoProvider.get());
  }

  public static EquipmentViewModel_Factory create(Provider<WccApiService> apiServiceProvider,
      Provider<ReferenceCacheRepository> referenceRepoProvider) {
    return new EquipmentViewModel_Factory(apiServiceProvider, referenceRepoProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can build the view model without any
   * provider wrapper.
   */
  public static EquipmentViewModel newInstance(WccApiService apiService,
      ReferenceCacheRepository referenceRepo) {
    return new EquipmentViewModel(apiService, referenceRepo);
  }
}
