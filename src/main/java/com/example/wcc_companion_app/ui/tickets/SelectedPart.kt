package com.example.wcc_companion_app.ui.tickets

import com.example.wcc_companion_app.data.remote.models.InventoryPartDto

// A single part the tech has picked, along with how many to use.
internal data class SelectedPart(
    val part: InventoryPartDto,
    val qty: Int
)
