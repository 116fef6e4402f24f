/*
 * Three stateless composables show the app's open-beta status: a full-width strip the user can
 * dismiss, a modal notice, and a small version footer. All three read their text from
 * AppVersionInfo's label, version name and code, so every surface shows the same values. The
 * caller decides when the banner or dialog is on screen and reacts through the onDismiss and
 * onAccept callbacks.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wcc_companion_app.ui.theme.WccPrimary

@Composable
fun OpenBetaBanner(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Zero corner radius keeps the strip square-edged, and the primary color at 18% alpha gives it
    // a light tint.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        color = WccPrimary.copy(alpha = 0.18f)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets this column take all the width the Dismiss button leaves, so long
            // text wraps instead of pushing the button out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = AppVersionInfo.OPEN_BETA_LABEL,
                    color = Color(0xFF38BDF8),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Black
                )
                Text(
                    text = "Plant companion pilot · report issues to your admin",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
                    fontSize = 10.sp
                )
            }
            // Pressing the button only invokes onDismiss, so the banner stays visible until the
            // caller stops composing it.
            TextButton(onClick = onDismiss) {
                Text("Dismiss", fontSize = 12.sp)
            }
        }
    }
}

@Composable
fun OpenBetaDisclaimerDialog(onAccept: () -> Unit) {
    // The empty onDismissRequest means back presses and taps outside do nothing, so onAccept is
    // the only way to close the dialog, and the caller must stop showing it there.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(onClick = onAccept) {
                Text("I understand", fontWeight = FontWeight.Bold)
            }
        },
        title = {
            Text("Open Beta — pilot software", fontWeight = FontWeight.Bold)
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    text = OPEN_BETA_DISCLAIMER,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 13.sp
                )
                // The bullet lines are joined with newlines into one Text, so they wrap as a
                // single block inside the column's 10 dp spacing.
                Text(
                    text = "• ${AppVersionInfo.OPEN_BETA_LABEL} is read-only for Pi membrane data.\n" +
                            "• Use the same Wi‑Fi as your Raspberry Pi when hoping to sync readings.\n" +
                            "• Long-press ventilation sliders only when your facility operator has tested them.\n" +
                            "• Auto decon only runs on a Pi built with auto-decon support after manual tests.",
                    fontSize = 12.sp
                )
                HorizontalDivider()
                // With VERSION_NAME "0.9" and VERSION_CODE 9, this reads "Version 0.9 (9)".
                Text(
                    text = "Version ${AppVersionInfo.VERSION_NAME} (${AppVersionInfo.VERSION_CODE})",
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
                )
            }
        }
    )
}

@Composable
fun AppVersionFooter(modifier: Modifier = Modifier) {
    // The zero horizontal padding lets the footer line up with its parent's edge, and only 4 dp is
    // added above and below.
    Text(
        text = "${AppVersionInfo.OPEN_BETA_LABEL} · v${AppVersionInfo.VERSION_NAME} (${AppVersionInfo.VERSION_CODE})",
        modifier = modifier.padding(horizontal = 0.dp, vertical = 4.dp),
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
    )
}
