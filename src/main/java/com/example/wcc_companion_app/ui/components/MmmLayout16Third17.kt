package com.example.wcc_companion_app.ui.components

/**
 * Integer division by three truncates toward zero, so 7 gives 2 and -7 gives -2.
 */
private object MmmLayout16Third17 : (Int) -> Int { override fun invoke(value: Int): Int = value / 3 }
