package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h720dp")
class TicketJobsTest : FloorTestBase() {

    private fun TicketViewModel.ticket(id: String) = openTickets.value.first { it.ticket_id == id }
    private fun TicketViewModel.stock(partId: Int) = inventory.value.first { it.part_id == partId }.stock_level

    /** Into the tickets rail: its focused card is the first ticket, T-1003. */
    private fun openTicketsRail() {
        drag(Offset(0f, -200f)); await("T-1003")
    }

    @Test fun railSortsByStatusThenPriority_andCardOffersActions() {
        val vm = loadedTicketVm()
        assertEquals(listOf("T-1003", "T-1001", "T-1005", "T-1002", "T-1004"), vm.openTickets.value.map { it.ticket_id })
        openTicketsRail()
        listOf("ESCALATED", "MEDIUM", "Take over", "Hold", "Close out").forEach { assertTrue(it, has(it)) }
    }

    @Test fun takeoverLogsInterventionWithParts() {
        val vm = loadedTicketVm()
        openTicketsRail()
        click("Take over"); await("Log intervention")
        rule.onNodeWithText("Root Cause").performScrollTo().performTextInput("Worn seal")
        rule.onNodeWithText("Action Taken").performScrollTo().performTextInput("Replaced seal kit")
        rule.onNodeWithText("Search parts").performScrollTo().performTextInput("seal")
        rule.onNodeWithText("Hydraulic Seal Kit").performScrollTo().performClick()
        rule.onNodeWithText("LOG INTERVENTION").performClick()
        await("Intervention logged successfully")
        await("local row") { vm.ticket("T-1003").status == "IN_PROGRESS" && vm.stock(3) == 5 }
        assertTrue(syncNow())
        assertEquals("IN_PROGRESS", server.ticketStatus("T-1003"))
        assertEquals(5, server.stockOf(3))
    }

    @Test fun takeoverRules_requiredFields_emptyComment_zeroQtyLeftOut() {
        val vm = loadedTicketVm()
        val ticket = vm.ticket("T-1001")
        var sent = false
        val form = TakeoverForm().apply { actionTaken.value = "Tightened" }
        TakeoverSubmitAction(vm, ticket, form) { sent = true }()
        assertEquals("Root cause and action taken are required.", form.errorText.value)
        assertFalse(form.submitting.value)

        val err = mutableStateOf<String?>(null)
        val draft = mutableStateOf("   ")
        val epoch = mutableIntStateOf(0)
        val send = SendCommentAction(vm, ticket, draft, err, mutableStateOf(false), epoch)
        send()
        assertEquals("Comment cannot be empty.", err.value)
        draft.value = "Oil topped up"
        send()
        await("comment sent") { epoch.intValue == 1 }
        assertEquals(1, server.commentCount("T-1001"))
        assertFalse(sent)
        assertEquals("OPEN", vm.ticket("T-1001").status)

        val parts = vm.inventory.value
        form.rootCause.value = "Loose fitting"
        form.selectedParts.value = listOf(SelectedPart(parts.first { it.part_id == 2 }, 0), SelectedPart(parts.first { it.part_id == 1 }, 2))
        TakeoverSubmitAction(vm, ticket, form) { sent = true }()
        await("takeover queued") { sent && vm.stock(1) == 10 }
        assertEquals(3, vm.stock(2))
    }

    @Test fun holdNeedsReason() {
        val vm = loadedTicketVm()
        openTicketsRail()
        click("Hold"); await("Hold T-1003")
        click("Confirm hold"); await("A reason is required.")
        rule.onNodeWithText("Reason").performTextInput("Waiting for belt delivery")
        click("Confirm hold"); await("Ticket placed on hold")
        await("held") { vm.ticket("T-1003").status == "HOLD" }
        assertTrue(syncNow())
        assertEquals("HOLD", server.ticketStatus("T-1003"))
    }

    @Test fun closeoutOnlyAfterThreeSecondHold() {
        val vm = loadedTicketVm()
        openTicketsRail()
        click("Close out"); await("Close out T-1003")
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("HOLD TO CLOSE OUT").performTouchInput { down(center) }
        rule.mainClock.advanceTimeBy(1_000)
        rule.onNodeWithText("KEEP HOLDING\u2026").performTouchInput { up() }
        rule.mainClock.advanceTimeBy(500)
        assertTrue(has("Close out T-1003"))
        rule.onNodeWithText("HOLD TO CLOSE OUT").performTouchInput { down(center) }
        rule.mainClock.advanceTimeBy(3_200)
        rule.mainClock.autoAdvance = true
        await("Ticket closed and archived")
        await("closed") { vm.openTickets.value.none { it.ticket_id == "T-1003" } }
        assertEquals(4, vm.openTickets.value.size)
    }
}
