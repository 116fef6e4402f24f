/*
 * Shows one work order full screen, where the technician records the parts used, writes notes,
 * adds photos, and starts or completes the order. All local state is remembered per wo_id. The
 * displayed order comes from detail, which starts as the passed-in order, is refreshed once, and
 * follows the view model's detail flow when it is about this order. Quantities for planned and
 * extra parts share one map keyed by part id, which the action bar receives together with the
 * notes. A completed order shows a label in place of the action bar.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import com.example.wcc_companion_app.ui.components.PhotoEvidenceStrip
import com.example.wcc_companion_app.ui.theme.WccError
import com.example.wcc_companion_app.ui.tickets.FormSection
import com.example.wcc_companion_app.ui.tickets.QtyStepper

/**
 * One work order: planned and extra parts with steppers, notes, photos, and START WORK /
 * COMPLETE WORK ORDER. The extra-parts search runs over [inventory].
 */
@Composable
fun WorkOrderDetailScreen(
    workOrder: WorkOrderDto,
    viewModel: WorkOrderViewModel,
    inventory: List<InventoryPartDto>,
    onDismiss: () -> Unit,
    onCompleted: (WorkOrderDto) -> Unit,
) {
    val woId = workOrder.wo_id
    val scope = rememberCoroutineScope()
    // Starts as the order passed in and is replaced by fresher copies from the refresh and from
    // the view model flow.
    val detail = remember(woId) { mutableStateOf(workOrder) }
    val isBusy = remember(woId) { mutableStateOf(false) }
    val errorText = remember(woId) { mutableStateOf<String?>(null) }
    val notes = remember(woId) { mutableStateOf("") }
    val partQuery = remember(woId) { mutableStateOf("") }
    val extraPartIds = remember(woId) { mutableStateOf(emptySet<Int>()) }
    // Consumption starts at the planned quantities; e.g. planned part 5 ×2 and part 9 ×1 give {5:
    // 2, 9: 1}. Extra parts are added to this same map.
    val consumeQty = remember(woId) { mutableStateOf(workOrder.parts_list.orEmpty().associate { it.part_id to it.qty }) }
    val evidence by remember(woId) { viewModel.observeEvidence(woId) }.collectAsState(emptyList())
    // Runs once per work order and shares the busy flag with the action bar.
    LaunchedEffect(woId) { RefreshDetailAction(viewModel, detail, isBusy)() }
    // Applies an emission only when it is about this order, so a null value or another order's
    // detail leaves the local copy untouched.
    LaunchedEffect(woId) { viewModel.detail.collect { if (it != null && it.wo_id == woId) detail.value = it } }
    BackHandler(onBack = onDismiss)

    val wo = detail.value
    val planned = wo.parts_list.orEmpty()
    // Looked up in the inventory passed in; a part missing there shows as e.g. "Part #7".
    fun partName(id: Int) = inventory.find { it.part_id == id }?.part_name ?: "Part #$id"

    Surface(Modifier.fillMaxSize()) {
        Column {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, contentDescription = "Close") }
                Column {
                    Text("WO-${wo.wo_id}", fontWeight = FontWeight.Bold, fontSize = 18.sp)
                    Text(wo.title, fontSize = 14.sp)
                }
            }
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                Text(
                    listOfNotNull(wo.equip_name ?: wo.equipment_id?.let { "Equipment $it" }, wo.status, wo.scheduled_date)
                        .joinToString(" \u00b7 "),
                    fontSize = 13.sp,
                )
                wo.description?.let { Text(it, fontSize = 14.sp, modifier = Modifier.padding(top = 6.dp)) }
                errorText.value?.let { Text(it, color = WccError, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 6.dp)) }
                FormSection("Planned parts") {
                    if (planned.isEmpty()) Text("No planned parts.", fontSize = 13.sp)
                    planned.forEach { p ->
                        PartRow(p.part_name ?: partName(p.part_id), "planned ${p.qty}") {
                            // A part id with no map entry shows 0.
                            QtyStepper(consumeQty.value[p.part_id] ?: 0, ConsumeQtyUpdate(p.part_id, consumeQty))
                        }
                    }
                }
                FormSection("Extra parts") {
                    OutlinedTextField(
                        value = partQuery.value,
                        onValueChange = PartQueryChange(partQuery),
                        label = { Text("Search parts") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    val q = partQuery.value
                    // A blank query shows no suggestions at all.
                    if (q.isNotBlank()) {
                        // Case-insensitive match on the name or internal code, leaving out extras
                        // already added and planned parts, capped at the first 4 hits.
                        inventory.filter {
                            (it.part_name.contains(q, true) || it.internal_code.contains(q, true)) &&
                                it.part_id !in extraPartIds.value && planned.none { p -> p.part_id == it.part_id }
                        }.take(4).forEach { p ->
                            Text(
                                "+ ${p.part_name} \u00b7 ${p.internal_code} \u00b7 ${p.stock_level} in stock",
                                modifier = Modifier.fillMaxWidth()
                                    .clickable(onClick = AddPartAction(p, extraPartIds, consumeQty, partQuery))
                                    .padding(vertical = 10.dp),
                            )
                        }
                    }
                    // Extras appear in the set's iteration order, each with a stepper backed by
                    // the same quantity map.
                    extraPartIds.value.forEach { id ->
                        PartRow(partName(id), "extra") {
                            QtyStepper(consumeQty.value[id] ?: 0, PartSelectionToggle(id, extraPartIds, consumeQty))
                        }
                    }
                }
                FormSection("Technician notes") {
                    OutlinedTextField(
                        value = notes.value,
                        onValueChange = NotesChange(notes, errorText),
                        label = { Text("Notes (required to complete)") },
                        isError = errorText.value != null && notes.value.isBlank(),
                        minLines = 3,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                FormSection("Photo evidence") {
                    PhotoEvidenceStrip(items = evidence, onAdd = EvidenceAdd(viewModel, detail), onRemove = EvidenceRemove(viewModel))
                    viewModel.evidenceError.collectAsState().value?.let { Text(it, color = WccError) }
                }
            }
            // Exact string compare: any other status, null included, shows the action bar.
            if (wo.status == "COMPLETED") {
                Text("Completed", fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp))
            } else {
                Row(Modifier.fillMaxWidth().padding(16.dp)) {
                    StickyActionBarContent(
                        isStarted = wo.status == "IN_PROGRESS",
                        isBusy = isBusy,
                        workOrderViewModel = viewModel,
                        errorText = errorText,
                        detail = detail,
                        scope = scope,
                        notes = notes,
                        consumeQty = consumeQty,
                        onCompleted = CompletionAction(
                            { onCompleted(viewModel.detail.value?.takeIf { it.wo_id == woId } ?: detail.value) },
                            isBusy,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * A part name and a meta line on the left, with the caller's stepper at the right edge.
 */
@Composable
private fun PartRow(name: String, meta: String, stepper: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(name, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
            Text(meta, fontSize = 11.sp)
        }
        stepper()
    }
}
