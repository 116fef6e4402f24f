package com.example.wcc_companion_app.ui.scan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * The RowScope receiver matches a Material 3 Button content slot, so each label can be passed as a
 * button's content.
 */
object ScannerScreenButtonLabels {
    // Label of the camera permission button
    internal val grantCameraAccess: @Composable RowScope.() -> Unit = {
        Text("Grant camera access")
    }

    // Label of the outlined "close" button
    internal val close: @Composable RowScope.() -> Unit = {
        Text("Close", fontWeight = FontWeight.Bold)
    }
}
