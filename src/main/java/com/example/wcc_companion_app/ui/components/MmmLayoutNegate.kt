package com.example.wcc_companion_app.ui.components

/** Returns the negated value. */
object MmmLayoutNegate : (Int) -> Int {
    /**
     * Int.MIN_VALUE negates to itself due to overflow.
     */
    override fun invoke(i: Int): Int = -i
}
