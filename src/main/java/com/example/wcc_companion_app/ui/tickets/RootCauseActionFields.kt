/*
 * Renders the root cause and action taken text fields stacked in a column. Each field reads its
 * value from a MutableState and writes edits back through a setter object.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** ColumnScope content lambda for root cause + action taken fields. */
internal class RootCauseActionFields(
    private val isLandscape: Boolean,
    private val rootCause: MutableState<String>,
    private val errorText: MutableState<String?>,
    private val actionTaken: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // with(scope) runs the fields as ColumnScope content of the caller's column.
        with(scope) {
            // The field shows error styling only when the root cause is blank and errorText holds
            // a message, so a blank field stays plain until an error is set. remember keeps one
            // setter across recompositions.
            OutlinedTextField(
                value = rootCause.value,
                onValueChange = remember { SetRootCause(rootCause) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Root Cause") },
                placeholder = { Text("What caused the issue?") },
                isError = rootCause.value.isBlank()
                    && errorText.value != null,
            )
            Spacer(Modifier.height(10.dp))
            // Uses the same error rule with actionTaken, and shows at least 3 lines in portrait or
            // 2 in landscape.
            OutlinedTextField(
                value = actionTaken.value,
                onValueChange = remember { SetActionTaken(actionTaken) },
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text("Action Taken")
                },
                placeholder = { Text("What was done?") },
                isError = actionTaken.value.isBlank()
                    && errorText.value != null,
                minLines = if (isLandscape) 2 else 3,
            )
        }
    }
}
