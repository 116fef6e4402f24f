/*
 * Declares the two Dagger modules that make EquipmentViewModel visible to Hilt. The binds method
 * maps the EquipmentViewModel class key to the injected instance, typed as ViewModel, while
 * provide() records the same class key in the key set with the value true.
 */
package com.example.wcc_companion_app.ui.equipment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EquipmentViewModel_HiltModules {
  private EquipmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(EquipmentViewModel.class)
    public abstract ViewModel binds(EquipmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(EquipmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
