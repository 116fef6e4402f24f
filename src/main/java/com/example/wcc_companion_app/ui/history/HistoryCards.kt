package com.example.wcc_companion_app.ui.history

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import com.example.wcc_companion_app.ui.equipment.DetailCard

@Composable
private fun HistoryCard(title: String, lines: List<String?>, isFocused: Boolean) {
    val accent = MaterialTheme.colorScheme.primary
    Card(
        Modifier.fillMaxWidth(),
        border = BorderStroke(if (isFocused) 2.dp else 1.dp, if (isFocused) accent else MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            lines.filterNot { it.isNullOrBlank() }.forEach {
                Text(it.orEmpty(), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

@Composable
fun HistoryTicketCard(t: TicketDto, isFocused: Boolean) {
    HistoryCard(t.ticket_id, listOf(t.fault_desc, t.closed_by?.let { "Closed by $it" }, t.closed_at), isFocused)
}

@Composable
fun HistoryWorkOrderCard(wo: WorkOrderDto, isFocused: Boolean) {
    HistoryCard("WO-${wo.wo_id}", listOf(wo.title, wo.equip_name, wo.completed_date?.let { "Completed $it" }), isFocused)
}

/** One chip per filter; the current one is selected. */
@Composable
fun HistoryFilterRow(current: HistoryFilter, onSelect: (HistoryFilter) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        HistoryFilter.entries.forEach { f ->
            FilterChip(selected = f == current, onClick = { onSelect(f) }, label = { Text(stringResource(f.label)) })
        }
    }
}

@Composable
fun HistoryTicketDetailCard(t: TicketDto, onClose: () -> Unit) {
    DetailCard(
        t.ticket_id,
        listOf(
            "Fault" to t.fault_desc,
            "Priority" to t.priority,
            "Status" to t.status,
            "Equipment" to t.equip_id.toString(),
            "Reported" to listOfNotNull(t.report_date, t.report_time).joinToString(" "),
            "Announced by" to t.announced_by,
            "PIC" to t.pic,
            "Closed at" to t.closed_at,
            "Closed by" to t.closed_by,
        ),
        onClose,
    )
}

@Composable
fun HistoryWorkOrderDetailCard(wo: WorkOrderDto, onClose: () -> Unit) {
    DetailCard(
        "WO-${wo.wo_id} \u00b7 ${wo.title}",
        listOf(
            "Description" to wo.description,
            "Equipment" to wo.equip_name,
            "Status" to wo.status,
            "Scheduled" to wo.scheduled_date,
            "Started" to wo.started_at,
            "Completed" to wo.completed_date,
            "Parts" to wo.parts_list?.joinToString(", ") { "${it.part_name ?: "#${it.part_id}"} x${it.qty}" },
        ),
        onClose,
    )
}
