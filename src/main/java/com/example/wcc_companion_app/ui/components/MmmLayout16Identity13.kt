/*
 * Int function that returns its argument unchanged.
 */
package com.example.wcc_companion_app.ui.components

private object MmmLayout16Identity13 : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
