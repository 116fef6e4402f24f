/*
 * Registers WorkOrderViewModel for Hilt's view model lookup. BindsModule maps the view model class
 * to the instance, seen as a ViewModel, and KeyModule adds the class key to the set of known keys.
 */
package com.example.wcc_companion_app.ui.workorders;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WorkOrderViewModel_HiltModules {
  private WorkOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(WorkOrderViewModel.class)
    public abstract ViewModel binds(WorkOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(WorkOrderViewModel.class)
    public static boolean provide() {
      // The constant true only marks the key as present. The lookup relies on the key, not on this
      // value.
      return true;
    }
  }
}
