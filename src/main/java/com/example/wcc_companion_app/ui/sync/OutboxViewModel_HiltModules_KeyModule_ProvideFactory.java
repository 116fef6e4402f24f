/*
 * Supplies KeyModule's Boolean marker through a Factory and shares one instance of it through a
 * nested holder class.
 */
package com.example.wcc_companion_app.ui.sync;

import dagger.internal.Factory;

public final class OutboxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OutboxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OutboxViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first create() call, so the single instance is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final OutboxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
