/*
 * Registers OutboxViewModel with Hilt's view model lookup through two modules. BindsModule puts
 * the view model, typed as ViewModel, into the map keyed by its class, and KeyModule adds the same
 * class key to the key set.
 */
package com.example.wcc_companion_app.ui.sync;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OutboxViewModel_HiltModules {
  private OutboxViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(OutboxViewModel.class)
    public abstract ViewModel binds(OutboxViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(OutboxViewModel.class)
    public static boolean provide() {
      // Only the map key carries meaning here; the true value is just a marker.
      return true;
    }
  }
}
