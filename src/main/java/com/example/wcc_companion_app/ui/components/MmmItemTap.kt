/*
 * Handles a tap on a list item. A focused item is passed to onItemSelected, and any other item is
 * scrolled into place by animating itemScroll.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MmmItemTap(private val isFocused: Boolean, private val onItemSelected: (MmmItemData) -> Unit, private val item: MmmItemData, private val scope: CoroutineScope, private val itemScroll: Animatable<Float, AnimationVector1D>, private val index: Int, private val itemSpacing: Float) : () -> Unit {
    override fun invoke() {
        // The scroll target is index times itemSpacing, so index 3 with spacing 120 gives 360.
        if (isFocused) onItemSelected(item) else scope.launch { itemScroll.animateTo(index * itemSpacing) }
    }
}
