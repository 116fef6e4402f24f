package com.example.wcc_companion_app.ui.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.wcc_companion_app.data.remote.models.EquipmentDto
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto
import com.example.wcc_companion_app.data.remote.models.ScanLookupDataDto
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import com.example.wcc_companion_app.ui.panels.PanelEmpty
import com.example.wcc_companion_app.ui.panels.ResultRow
import com.example.wcc_companion_app.ui.panels.TicketPriorityRank
import com.example.wcc_companion_app.ui.panels.TicketStatusRank

/** What a scanned code matched: tickets, work orders, equipment and parts, and a jump to the first. */
@Composable
fun ScanResultModal(
    data: ScanLookupDataDto,
    onOpenTicket: (TicketDto) -> Unit = NoOpTicketClick,
    onOpenWorkOrder: (WorkOrderDto) -> Unit = NoOpWorkOrderClick,
    onOpenEquipment: (EquipmentDto) -> Unit = NoOpEquipmentClick,
    onOpenPart: (InventoryPartDto) -> Unit = NoOpPartClick,
    onScanAgain: () -> Unit,
    onDone: () -> Unit,
) {
    val tickets = data.open_tickets.orEmpty().sortedWith(compareBy(TicketStatusRank, TicketPriorityRank))
    val workOrders = data.open_work_orders.orEmpty()
    val equipment = data.equipment.orEmpty()
    val parts = data.parts.orEmpty()
    val jumpLabel = when {
        tickets.isNotEmpty() -> "Open ticket ${tickets.first().ticket_id}"
        workOrders.isNotEmpty() -> "Open WO-${workOrders.first().wo_id}"
        equipment.isNotEmpty() -> "Open ${equipment.first().equip_name}"
        parts.isNotEmpty() -> "Open ${parts.first().part_name}"
        else -> null
    }
    val colors = MaterialTheme.colorScheme
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)), contentAlignment = Alignment.Center) {
        Card(Modifier.fillMaxWidth(0.94f).widthIn(max = 560.dp).padding(vertical = 24.dp)) {
            Column(Modifier.padding(20.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("Scan result", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                data.code?.let { Text(it, color = colors.onSurfaceVariant) }
                if (jumpLabel != null) {
                    Button(
                        onClick = PrimaryItemOpenAction(
                            tickets.firstOrNull(), onOpenTicket, workOrders.firstOrNull(), onOpenWorkOrder,
                            equipment.firstOrNull(), onOpenEquipment, parts.firstOrNull(), onOpenPart,
                        ),
                        modifier = Modifier.fillMaxWidth(),
                    ) { JumpLabelContent(jumpLabel) }
                }
                ScanSection("Tickets", tickets.size, colors.error) {
                    tickets.forEach { ResultRow(it.ticket_id, it.fault_desc ?: "No description", it.status.orEmpty().uppercase(), TicketOpenAction(onOpenTicket, it)) }
                }
                ScanSection("Work orders", workOrders.size, colors.primary) {
                    workOrders.forEach { ResultRow("WO-${it.wo_id}", it.title, it.status.orEmpty(), WorkOrderOpenAction(onOpenWorkOrder, it)) }
                }
                ScanSection("Equipment", equipment.size, colors.tertiary) {
                    equipment.forEach { ResultRow(it.equip_name, it.asset_uuid.orEmpty(), it.criticality.orEmpty(), EquipmentOpenAction(onOpenEquipment, it)) }
                }
                ScanSection("Parts", parts.size, colors.secondary) {
                    parts.forEach { ResultRow(it.part_name, it.internal_code, "Stock ${it.stock_level}", PartOpenAction(onOpenPart, it)) }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    OutlinedButton(onClick = onScanAgain, modifier = Modifier.weight(1f), content = ScanResultModalButtonLabels.scanAgain)
                    Button(onClick = onDone, modifier = Modifier.weight(1f), content = ScanResultModalButtonLabels.done)
                }
            }
        }
    }
}

@Composable
private fun ScanSection(title: String, count: Int, accent: Color, rows: @Composable () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(title, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        Surface(shape = RoundedCornerShape(10.dp), color = accent.copy(alpha = 0.15f)) { SectionCountText(count, accent) }
    }
    if (count == 0) PanelEmpty("None") else rows()
}
