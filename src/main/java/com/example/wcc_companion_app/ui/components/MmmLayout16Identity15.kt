/*
 * Int function that returns its argument as is, so 0 gives 0.
 */
package com.example.wcc_companion_app.ui.components

private object MmmLayout16Identity15 : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
