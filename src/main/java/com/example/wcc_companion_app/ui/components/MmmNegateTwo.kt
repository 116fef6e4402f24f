package com.example.wcc_companion_app.ui.components

/** Map function that negates an Int. */
private object MmmNegateTwo : (Int) -> Int {
    /**
     * Int.MIN_VALUE overflows back to itself; otherwise -7 becomes 7 and 0 stays 0.
     */
    override fun invoke(i: Int): Int = -i
}
