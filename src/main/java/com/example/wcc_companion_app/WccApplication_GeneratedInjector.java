/*
 * Declares the one call through which a component fills WccApplication's fields.
 */
package com.example.wcc_companion_app;

public interface WccApplication_GeneratedInjector {
  void injectWccApplication(WccApplication wccApplication);
}
