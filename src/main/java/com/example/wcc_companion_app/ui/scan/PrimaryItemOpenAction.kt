/*
 * Picks one of four optional items and opens it through the callback for its type. This lets a
 * caller open the primary item with a single no-argument action.
 */
package com.example.wcc_companion_app.ui.scan

import com.example.wcc_companion_app.data.remote.models.EquipmentDto
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto

internal class PrimaryItemOpenAction(
    private val primaryTicket: TicketDto?,
    private val onOpenTicket: (TicketDto) -> Unit,
    private val primaryWo: WorkOrderDto?,
    private val onOpenWorkOrder: (WorkOrderDto) -> Unit,
    private val primaryEquip: EquipmentDto?,
    private val onOpenEquipment: (EquipmentDto) -> Unit,
    private val primaryPart: InventoryPartDto?,
    private val onOpenPart: (InventoryPartDto) -> Unit
) : Function0<Unit> {
    // Opens the first present item: ticket, then work order, then equipment, then part.
    override fun invoke() {
        // The else-if chain runs at most one callback, and does nothing if all four items are
        // null. For example, with no ticket but both a work order and equipment set, only
        // onOpenWorkOrder runs.
        if (primaryTicket != null) onOpenTicket(primaryTicket)
        else if (primaryWo != null) onOpenWorkOrder(primaryWo)
        else if (primaryEquip != null) onOpenEquipment(primaryEquip)
        else if (primaryPart != null) onOpenPart(primaryPart)
    }
}
