package com.example.wcc_companion_app.ui.tickets

/**
 * Stateless handler that discards every string, so one instance is shared.
 */
private object IgnoreString : (String) -> Unit {
    override fun invoke(text: String) { /* ignore */ }
}
