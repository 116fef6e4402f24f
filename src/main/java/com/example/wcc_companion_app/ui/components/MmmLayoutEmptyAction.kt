/*
 * A no-op callback for places that need a () -> Unit.
 */
package com.example.wcc_companion_app.ui.components

internal object MmmLayoutEmptyAction : () -> Unit {
    override fun invoke() {}
}
