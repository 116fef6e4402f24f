package com.example.wcc_companion_app.ui.components

/** Map function that negates an Int. */
private object MmmNegateOne : (Int) -> Int {
    /**
     * Int.MIN_VALUE overflows back to itself; otherwise 5 becomes -5 and 0 stays 0.
     */
    override fun invoke(i: Int): Int = -i
}
