/*
 * Fills two fields of WccApplication, the HiltWorkerFactory and the locale controller, by taking
 * one instance from each stored provider and writing it straight into the field. It follows the
 * same pattern as the MainActivity injector, and nothing is set until injectMembers runs.
 */
package com.example.wcc_companion_app;

import androidx.hilt.work.HiltWorkerFactory;

import com.example.wcc_companion_app.data.locale.LocaleController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WccApplication_MembersInjector implements MembersInjector<WccApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<LocaleController> localeControllerProvider;

  public WccApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<LocaleController> localeControllerProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.localeControllerProvider = localeControllerProvider;
  }

  public static MembersInjector<WccApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<LocaleController> localeControllerProvider) {
    return new WccApplication_MembersInjector(workerFactoryProvider, localeControllerProvider);
  }

  @Override
  public void injectMembers(WccApplication instance) {
    // The worker factory is fetched and assigned before the locale controller; an exception from
    // either provider leaves the later field unset.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectLocaleController(instance, localeControllerProvider.get());
  }

  /**
   * Direct field write, so the application's field must be visible within this package.
   */
  public static void injectWorkerFactory(WccApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectLocaleController(WccApplication instance,
      LocaleController localeController) {
    instance.localeController = localeController;
  }
}
