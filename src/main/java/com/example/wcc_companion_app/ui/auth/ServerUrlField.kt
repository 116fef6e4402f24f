/*
 * Outlined text field for the server address, composed inside an AnimatedVisibility scope. Each
 * edit goes through ServerUrlChangedHandler, which writes serverUrl and clears showIpWarning;
 * LoginSubmitHandler later reads the same serverUrl state when the form is submitted.
 */
package com.example.wcc_companion_app.ui.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ServerUrlField(
    private val serverUrl: MutableState<String>,
    private val showIpWarning: MutableState<Boolean>,
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        OutlinedTextField(
            value = serverUrl.value,
            onValueChange = remember { ServerUrlChangedHandler(serverUrl, showIpWarning) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            textStyle = MaterialTheme.typography.bodySmall,
            label = { Text("Server IP") },
            placeholder = { Text("192.168.x.x:8080") },
            singleLine = false,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
            ),
        )
    }
}
