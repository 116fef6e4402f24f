/*
 * Wraps KeyModule's marker value in a Factory, so the graph can obtain it through a single shared
 * instance.
 */
package com.example.wcc_companion_app.ui.tickets;

import dagger.internal.Factory;

public final class TicketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization of this holder creates the instance on the first create() call and only
   * once, even when callers arrive concurrently.
   */
  private static final class InstanceHolder {
    private static final TicketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
