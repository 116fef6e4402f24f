package com.example.wcc_companion_app.ui.components

/** Returns the value unchanged. */
object MmmLayoutIdentity : (Int) -> Int {
    /**
     * Returns its input unchanged, as a no-op (Int) -> Int mapping.
     */
    override fun invoke(i: Int): Int = i
}
