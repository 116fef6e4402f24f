package com.example.wcc_companion_app.ui.components

/**
 * Divides by three and drops any remainder, so 5 gives 1 and 2 gives 0.
 */
private object MmmLayout16Third18 : (Int) -> Int { override fun invoke(value: Int): Int = value / 3 }
