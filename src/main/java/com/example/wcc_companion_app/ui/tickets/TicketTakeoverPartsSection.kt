/*
 * Renders a part picker inside the caller's column. A search field filters inventory into
 * suggestions, and tapping one adds it to the selected list with quantity one and clears the
 * query. Each selected part then gets a stepper that rewrites its quantity. All three parameters
 * are state holders owned by the caller and are read and written directly, so every change reaches
 * the caller and triggers recomposition. Selected entries are matched by part_id, both to hide
 * suggestions and to update quantities.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.wcc_companion_app.data.remote.models.InventoryPartDto
import com.example.wcc_companion_app.ui.theme.WccError
import com.example.wcc_companion_app.ui.theme.WccPrimary

/**
 * Declared on ColumnScope so the rows below can use weight and its children stack in the caller's
 * column. It emits several siblings rather than one wrapper.
 */
@Composable
internal fun ColumnScope.TicketTakeoverPartsSection(
    partQuery: MutableState<String>,
    inventory: State<List<InventoryPartDto>>,
    selectedParts: MutableState<List<SelectedPart>>
) {
    // Up to four inventory parts matching the query by name or code that are not selected yet.
    val matches = remember(partQuery.value, inventory.value, selectedParts.value) {
        // A blank or whitespace-only query shows no suggestions rather than the whole inventory.
        if (partQuery.value.isBlank()) {
            emptyList()
        } else {
            // Keeps inventory order and cuts after filtering. For example, if "bolt" matches six
            // unselected parts, only the first four appear. Excluding selected part_ids means the
            // list cannot add the same part twice.
            inventory.value.filter { dto ->
                (dto.part_name.contains(partQuery.value, ignoreCase = true) ||
                    dto.internal_code.contains(partQuery.value, ignoreCase = true)) &&
                    selectedParts.value.none { it.part.part_id == dto.part_id }
            }.take(4)
        }
    }

    // The field writes straight into partQuery. The remembered lambda keeps one callback instance
    // across recompositions.
    OutlinedTextField(
        value = partQuery.value,
        onValueChange = remember { { partQuery.value = it } },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Search parts") },
        placeholder = { Text("Part name or code") }
    )

    for (dto in matches) {
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed by dto so each suggestion's lambda captures its own part. Clearing the query after
        // appending makes matches empty, which hides the suggestion list.
        val onAdd: () -> Unit = remember(dto) {
            {
                selectedParts.value = selectedParts.value + SelectedPart(part = dto, qty = 1)
                partQuery.value = ""
            }
        }
        // indication = null removes the visual press feedback while keeping the row tappable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null, onClick = onAdd)
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Default.Add, null, Modifier.size(18.dp), tint = WccPrimary)
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    dto.part_name,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    "${dto.internal_code} \u00b7 ${dto.stock_level} in stock",
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
                )
            }
        }
    }

    // The list starts empty, so this hint shows until the first part is added.
    if (selectedParts.value.isEmpty()) {
        Text(
            "No parts consumed.",
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
            fontSize = 13.sp
        )
    } else {
        Spacer(Modifier.height(8.dp))
        for (part in selectedParts.value) {
            // Quantity is not capped here, only flagged. With qty 5 and stock_level 3, the second
            // line reads "Only 3 in stock!" in bold error colour instead of the code and stock.
            val overStock = part.qty > part.part.stock_level
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    Text(
                        part.part.part_name,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        if (overStock) "Only ${part.part.stock_level} in stock!"
                        else "${part.part.internal_code} \u00b7 ${part.part.stock_level} in stock",
                        fontSize = 11.sp,
                        fontWeight = if (overStock) FontWeight.Bold else FontWeight.Normal,
                        color = if (overStock) WccError
                        else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
                    )
                }
                // Rebuilds the list, replacing only the entry with this part_id via copy, so order
                // and other quantities stay unchanged. Keyed by part so a fresh lambda is made
                // when its quantity changes. Any value passed in is stored as is, with no bound
                // applied here.
                val onQtyChange: (Int) -> Unit = remember(part) {
                    { newQty ->
                        selectedParts.value = selectedParts.value.map {
                            if (it.part.part_id == part.part.part_id) it.copy(qty = newQty) else it
                        }
                    }
                }
                // The stepper gets the current quantity and reports changes back through
                // onQtyChange, which writes them into selectedParts.
                QtyStepper(part.qty, onQtyChange)
            }
        }
    }
}
