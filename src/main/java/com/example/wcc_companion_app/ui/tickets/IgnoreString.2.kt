package com.example.wcc_companion_app.ui.tickets

/** No-op text change callback. */
internal object IgnoreString : (String) -> Unit {
    /**
     * Discards input, so a field using this never changes through typing.
     */
    override fun invoke(s: String) {}
}
