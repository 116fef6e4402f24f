/*
 * Makes TicketViewModel visible to Hilt's view model lookup. BindsModule contributes the instance
 * as a ViewModel map entry keyed by its class, and KeyModule records that same key in the key set.
 */
package com.example.wcc_companion_app.ui.tickets;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TicketViewModel_HiltModules {
  private TicketViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TicketViewModel.class)
    public abstract ViewModel binds(TicketViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TicketViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
