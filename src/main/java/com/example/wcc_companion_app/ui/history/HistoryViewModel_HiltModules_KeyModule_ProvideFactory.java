package com.example.wcc_companion_app.ui.history;

import dagger.internal.Factory;

/**
 * Holds no state, so one instance serves every caller.
 */
public final class HistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds INSTANCE on the first create(). Class initialization makes this thread-safe.
   */
  private static final class InstanceHolder {
    private static final HistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
