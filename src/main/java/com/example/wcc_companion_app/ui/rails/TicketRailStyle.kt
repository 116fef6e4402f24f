package com.example.wcc_companion_app.ui.rails

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Ticket rail metrics. */
object TicketRailStyle {
    val chipPadH = 14.dp
    val chipPadV = 8.dp
    val chipFont = 12.sp
    val chipIcon = 14.dp
}
