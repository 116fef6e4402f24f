/*
 * Shows one work order as a card on its rail. The status text has underscores replaced by spaces
 * and falls back to "UNKNOWN", while statusColor gets the raw status. Landscape puts the status in
 * the header row and portrait puts it on its own last line. Focus adds a border and allows one
 * extra title line.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import com.example.wcc_companion_app.ui.theme.WccPrimary
import com.example.wcc_companion_app.ui.theme.statusColor

/** A work order on its rail: WO id, title, equipment and status. */
@Composable
fun WorkOrderCard(wo: WorkOrderDto, isFocused: Boolean, isLandscape: Boolean) {
    // E.g. "IN_PROGRESS" becomes "IN PROGRESS", and a null status becomes "UNKNOWN".
    val status = (wo.status ?: "UNKNOWN").replace('_', ' ')
    Card(Modifier.fillMaxWidth(), border = if (isFocused) BorderStroke(2.dp, WccPrimary) else null) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("WO-${wo.wo_id}", fontWeight = FontWeight.Bold, fontSize = 16.sp, modifier = Modifier.weight(1f))
                // Only one of the two status texts shows, chosen by orientation.
                if (isLandscape) Text(status, color = statusColor(wo.status), fontWeight = FontWeight.Black, fontSize = 11.sp)
            }
            Text(wo.title, fontSize = 14.sp, maxLines = if (isFocused) 3 else 2, overflow = TextOverflow.Ellipsis)
            // The equipment name is preferred; without it an id of 12 shows "Equipment 12", and
            // nulls are dropped, so no stray separator appears.
            Text(
                listOfNotNull(wo.equip_name ?: wo.equipment_id?.let { "Equipment $it" }, wo.scheduled_date).joinToString(" \u00b7 "),
                fontSize = 11.sp,
                color = Color.Gray,
            )
            // The portrait counterpart of the status in the header row.
            if (!isLandscape) Text(status, color = statusColor(wo.status), fontWeight = FontWeight.Black, fontSize = 11.sp)
        }
    }
}
