package com.example.wcc_companion_app.ui.scan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Each button label is built once here as a val, so every use passes the same lambda instance, not
 * a new one.
 */
object ScanResultModalButtonLabels {
    // Label of the outlined "scan again" button
    internal val scanAgain: @Composable RowScope.() -> Unit = {
        Text("Scan again", fontWeight = FontWeight.Bold)
    }

    // Label of the "done" button
    internal val done: @Composable RowScope.() -> Unit = {
        Text("Done", fontWeight = FontWeight.Bold)
    }
}
