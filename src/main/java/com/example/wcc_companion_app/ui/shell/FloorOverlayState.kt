package com.example.wcc_companion_app.ui.shell

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.example.wcc_companion_app.data.remote.models.EquipmentDto
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.remote.models.ToolingDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto

/** What is open over the floor: action screens, detail cards, the scanner and the outbox sheet. */
class FloorOverlayState {
    var activeWorkOrder by mutableStateOf<WorkOrderDto?>(null)
    var closeoutTicket by mutableStateOf<TicketDto?>(null)
    var holdTicket by mutableStateOf<TicketDto?>(null)
    /** The scanner's status line (lookup running, no match, unreachable); the scanner writes it. */
    val scanStatusState = mutableStateOf<String?>(null)
    var scanStatus by scanStatusState
    var selectedEquipment by mutableStateOf<EquipmentDto?>(null)
    var selectedHistoryEvent by mutableStateOf<TicketDto?>(null)
    var selectedHistoryWo by mutableStateOf<WorkOrderDto?>(null)
    var selectedPart by mutableStateOf<InventoryPartDto?>(null)
    var selectedTooling by mutableStateOf<ToolingDto?>(null)
    var showEquipScanner by mutableStateOf(false)
    var showOutboxSheet by mutableStateOf(false)
    var takeoverTicket by mutableStateOf<TicketDto?>(null)
}
