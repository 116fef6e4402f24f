/*
 * Supplies InventoryViewModel instances from a single provider of ReferenceCacheRepository. get()
 * resolves that provider and calls newInstance, which runs the constructor, so each get() yields a
 * new view model. create() is the static entry point that wraps the provider.
 */
package com.example.wcc_companion_app.ui.inventory;

import com.example.wcc_companion_app.data.repository.ReferenceCacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InventoryViewModel_Factory implements Factory<InventoryViewModel> {
  private final Provider<ReferenceCacheRepository> referenceRepoProvider;

  public InventoryViewModel_Factory(
      Provider<ReferenceCacheRepository> referenceRepoProvider) {
    this.referenceRepoProvider = referenceRepoProvider;
  }

  @Override
  public InventoryViewModel get() {
    // The repository is looked up here, at creation time, not when the factory is built.
    return newInstance(referenceRepoProvider.get());
  }

  public static InventoryViewModel_Factory create(
      Provider<ReferenceCacheRepository> referenceRepoProvider) {
    return new InventoryViewModel_Factory(referenceRepoProvider);
  }

  public static InventoryViewModel newInstance(ReferenceCacheRepository referenceRepo) {
    return new InventoryViewModel(referenceRepo);
  }
}
