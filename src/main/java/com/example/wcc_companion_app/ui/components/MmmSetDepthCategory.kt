/*
 * Callback that, when invoked, sets the shared depth state to CATEGORY.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.runtime.MutableState

class MmmSetDepthCategory(private val depth: MutableState<NavDepth>) : () -> Unit {
    override fun invoke() {
        depth.value = NavDepth.CATEGORY
    }
}
