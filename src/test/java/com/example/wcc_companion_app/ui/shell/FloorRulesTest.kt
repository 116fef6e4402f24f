package com.example.wcc_companion_app.ui.shell

import com.example.wcc_companion_app.R
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.remote.models.UserDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import com.example.wcc_companion_app.ui.components.resolveTargetIndex
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the floor rests on: where a released rail settles, the badge's order, My Shift's filter. */
class FloorRulesTest {
    @Test
    fun releasedRailSettlesOnNearestIndexUnlessFlickedAndStaysInRange() {
        assertEquals(2, resolveTargetIndex(1, 230f, 100f, 20f, 5)) // slow: nearest (2.3)
        assertEquals(1, resolveTargetIndex(1, 140f, 100f, -20f, 5)) // slow back: nearest (1.4)
        assertEquals(2, resolveTargetIndex(1, 140f, 100f, 400f, 5)) // flick on: one index
        assertEquals(0, resolveTargetIndex(1, 80f, 100f, -400f, 5)) // flick back: one index
        assertEquals(3, resolveTargetIndex(1, 320f, 100f, 400f, 5)) // a flick that went further keeps it
        assertEquals(5, resolveTargetIndex(5, 520f, 100f, 400f, 5)) // clamped at the last
        assertEquals(0, resolveTargetIndex(0, -30f, 100f, -400f, 5)) // and at the first
        assertEquals(0, resolveTargetIndex(0, 0f, 100f, 0f, -1)) // empty rail
    }

    @Test
    fun badgeShowsConflictThenSyncingThenNetworkState() {
        assertEquals(R.string.badge_conflict, syncBadgeText(true, true, false, false, 3))
        assertEquals(R.string.badge_syncing, syncBadgeText(false, true, true, true, 0))
        assertEquals(R.string.badge_offline_unsynced, syncBadgeText(false, false, false, false, 2))
        assertEquals(R.string.badge_offline, syncBadgeText(false, false, false, false, 0))
        assertEquals(R.string.badge_off_plant, syncBadgeText(false, false, true, false, 0))
        assertEquals(R.string.badge_live, syncBadgeText(false, false, true, true, 1))
    }

    @Test
    fun myShiftKeepsTheUsersOwnTicketsAndWorkOrders() {
        val user = UserDto(1, "tech1", "Ana Tech")
        val tickets = listOf(TicketDto("T-1", pic = "Ana Tech"), TicketDto("T-2", pic = "Ben Fixer"), TicketDto("T-3"))
        val wos = listOf(WorkOrderDto(1, "a", assigned_to = 1), WorkOrderDto(2, "b", assigned_to = 2))
        val (mine, myWos) = myShift(user, tickets, wos)
        assertEquals(listOf("T-1"), mine.map { it.ticket_id })
        assertEquals(listOf(1), myWos.map { it.wo_id })
        assertEquals(emptyList<TicketDto>() to emptyList<WorkOrderDto>(), myShift(null, tickets, wos))
        // A user without a full name owns no tickets (a ticket without pic must not match).
        assertEquals(emptyList<TicketDto>(), myShift(UserDto(3, "x"), tickets, wos).first)
    }
}
