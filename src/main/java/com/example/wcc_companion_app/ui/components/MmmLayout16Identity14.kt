/*
 * Int function that returns its input unchanged, so 7 gives 7.
 */
package com.example.wcc_companion_app.ui.components

private object MmmLayout16Identity14 : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
