/*
 * Shared no-op callback, usable wherever a no-argument action is required.
 */
package com.example.wcc_companion_app.ui.shell

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
