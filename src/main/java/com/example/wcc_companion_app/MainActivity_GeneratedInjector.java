/*
 * Declares the one call through which a component fills MainActivity's fields.
 */
package com.example.wcc_companion_app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
