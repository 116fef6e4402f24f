/*
 * Exposes KeyModule's Boolean marker as a Factory and returns one shared instance of it from
 * create().
 */
package com.example.wcc_companion_app.ui.workorders;

import dagger.internal.Factory;

public final class WorkOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WorkOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WorkOrderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the instance until create() first touches it. JVM class
   * initialization then makes that single construction consistent across threads.
   */
  private static final class InstanceHolder {
    private static final WorkOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
