/*
 * A string callback that does nothing with its input.
 */
package com.example.wcc_companion_app.ui.tickets

internal object IgnoreString : (String) -> Unit {
    override fun invoke(text: String) { /* ignore */ }
}
