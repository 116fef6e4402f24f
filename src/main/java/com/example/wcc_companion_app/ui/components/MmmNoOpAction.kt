/*
 * Provides a shared action that does nothing and returns Unit.
 */
package com.example.wcc_companion_app.ui.components

/** No-op action. */
private object MmmNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
