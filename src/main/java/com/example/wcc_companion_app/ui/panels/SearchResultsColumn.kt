/*
 * Shows the first 12 tooling results as rows, or an empty-state panel when the list is empty. When
 * toolingsNote is set, its text replaces the default empty message.
 */
package com.example.wcc_companion_app.ui.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.example.wcc_companion_app.data.remote.models.ToolingDto

@Composable
fun ColumnScope.SearchResultsColumn(
    toolings: androidx.compose.runtime.MutableState<List<ToolingDto>>,
    toolingsNote: androidx.compose.runtime.MutableState<String?>
) {
    if (toolings.value.isEmpty()) {
        PanelEmpty(toolingsNote.value ?: "No tooling matches.")
        return
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Any results after the first 12 are not shown in this column.
        toolings.value.take(12).forEach { tool ->
            ResultRow(
                title = tool.tooling_name ?: "Tooling",
                metaLine = listOfNotNull(
                    tool.tooling_code,
                    tool.barcode,
                    tool.location
                )
                    .joinToString(" \u00b7 "),
                bulletChip = tool.status.orEmpty()
            )
        }
    }
}
