/*
 * Works as a no-argument callback that puts the shared navigation depth state back to CATEGORY.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.runtime.MutableState

/** Returns to CATEGORY depth. */
internal class MmmLayoutSetCategoryDepth(
    private val depthDelegate: MutableState<NavDepth>,
) : () -> Unit {
    override fun invoke() {
        // Overwrites whatever depth is current, including ITEM, PROFILE, MY_SHIFT or SEARCH.
        depthDelegate.value = NavDepth.CATEGORY
    }
}
