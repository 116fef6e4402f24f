/*
 * Empty final class in the application package with no fields or methods.
 */
package com.example.wcc_companion_app;

public final class WccApplication_ComponentTreeDeps {
}
