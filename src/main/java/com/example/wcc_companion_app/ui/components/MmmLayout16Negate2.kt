/*
 * Negates its argument, and Int.MIN_VALUE overflows back to itself.
 */
package com.example.wcc_companion_app.ui.components

private object MmmLayout16Negate2 : (Int) -> Int { override fun invoke(value: Int): Int = -value }
