package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.example.wcc_companion_app.ui.theme.WccTokens

/**
 * Docked orbiter bar: expands horizontally when [visible] becomes true.
 * Item order is caller-defined.
 *
 * Buttons are [FilledIconButton]s with the standard on/primary colors. [OrbiterButton]
 * accepts an optional [OrbiterAction.color] that overrides the container color; the icon keeps
 * the standard on-primary contrast. When no color is supplied the container falls back to
 * `colorScheme.primary`.
 */
@Composable
fun OrbiterMenu(
    actions: List<OrbiterAction>,
    visible: Boolean,
) {
    // Spring specs let a toggle mid-animation reverse smoothly; content leaves composition once
    // the exit animation finishes.
    AnimatedVisibility(
        visible = visible,
        enter = expandHorizontally(animationSpec = spring()) + fadeIn(),
        exit = shrinkHorizontally(animationSpec = spring()) + fadeOut(),
    ) {
        // Modifier order matters: the outer padding is margin outside the shadow, and the last
        // padding insets the buttons inside the bordered pill.
        Row(
            modifier = Modifier
                .padding(horizontal = WccTokens.spaceMd)
                .padding(bottom = WccTokens.spaceSm)
                .shadow(
                    elevation = 10.dp,
                    shape = CircleShape,
                )
                .background(
                    // Pill reads as a freestanding orb (near-opaque surface + primary rim).
                    color = MaterialTheme.colorScheme.surface.copy(alpha = 0.94f),
                    shape = CircleShape,
                )
                .border(
                    BorderStroke(
                        WccTokens.border,
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.32f),
                    ),
                    CircleShape,
                )
                .padding(
                    horizontal = WccTokens.spaceLg,
                    vertical = WccTokens.spaceMd,
                ),
            horizontalArrangement = Arrangement.spacedBy(WccTokens.spaceMd),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Buttons appear left to right in list order; an empty list still shows an empty pill
            // while visible.
            actions.forEach { action ->
                OrbiterButton(action = action)
            }
        }
    }
}

/**
 * Public so a single action can be rendered outside the menu with identical styling.
 */
@Composable
fun OrbiterButton(action: OrbiterAction) {
    FilledIconButton(
        onClick = action.onClick,
        modifier = Modifier
            .size(WccTokens.orbiterButton)
            .defaultMinSize(
                minWidth = WccTokens.touchMin,
                minHeight = WccTokens.touchMin,
            ),
        colors = IconButtonDefaults.filledIconButtonColors(
            // Per-action accent overrides the primary default; onPrimary stays on the content
            // for contrast.
            containerColor = action.color ?: MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ),
    ) {
        // The label is the only text on an icon-only button, so it doubles as the accessibility
        // description.
        Icon(
            imageVector = action.icon,
            contentDescription = action.label,
            modifier = Modifier.size(WccTokens.orbiterIcon),
        )
    }
}
