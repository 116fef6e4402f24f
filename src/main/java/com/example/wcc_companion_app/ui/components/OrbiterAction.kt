/*
 * Holds one orbiter button's icon, label, click handler and optional container color override.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class OrbiterAction(
    val icon: ImageVector,
    val label: String,
    val onClick: () -> Unit,
    val color: Color? = null,
)
