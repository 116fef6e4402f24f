/*
 * Fills four dependency fields of a MainActivity: the auth repository, API service, sync
 * coordinator and locale controller. The injector holds one Provider per dependency. injectMembers
 * asks each provider for an instance and hands it to a static setter that writes the matching
 * field directly. The static setters can also be called on their own with any value. Fields are
 * assigned rather than passed to a constructor, so nothing is set until injectMembers runs, and
 * the activity must not read them before that.
 */
package com.example.wcc_companion_app;

import com.example.wcc_companion_app.data.locale.LocaleController;
import com.example.wcc_companion_app.data.remote.WccApiService;
import com.example.wcc_companion_app.data.repository.AuthRepository;
import com.example.wcc_companion_app.data.sync.SyncCoordinator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<WccApiService> apiServiceProvider;

  private final Provider<SyncCoordinator> syncCoordinatorProvider;

  private final Provider<LocaleController> localeControllerProvider;

  public MainActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<WccApiService> apiServiceProvider,
      Provider<SyncCoordinator> syncCoordinatorProvider,
      Provider<LocaleController> localeControllerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.syncCoordinatorProvider = syncCoordinatorProvider;
    this.localeControllerProvider = localeControllerProvider;
  }

  /**
   * Same as calling the constructor, with the providers in the same positional order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<WccApiService> apiServiceProvider,
      Provider<SyncCoordinator> syncCoordinatorProvider,
      Provider<LocaleController> localeControllerProvider) {
    return new MainActivity_MembersInjector(authRepositoryProvider, apiServiceProvider, syncCoordinatorProvider, localeControllerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each provider is asked once per call, in field order, and a get() that throws stops the
    // sequence and leaves the later fields unset.
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectSyncCoordinator(instance, syncCoordinatorProvider.get());
    injectLocaleController(instance, localeControllerProvider.get());
  }

  /**
   * Writes the field directly, so MainActivity's fields must not be private, and no null check is
   * made on the value.
   */
  public static void injectAuthRepository(MainActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectApiService(MainActivity instance, WccApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSyncCoordinator(MainActivity instance, SyncCoordinator syncCoordinator) {
    instance.syncCoordinator = syncCoordinator;
  }

  public static void injectLocaleController(MainActivity instance,
      LocaleController localeController) {
    instance.localeController = localeController;
  }
}
