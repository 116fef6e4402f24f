/*
 * Stateless () -> Unit singleton whose invoke does nothing and returns Unit.
 */
package com.example.wcc_companion_app.ui.shell

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
