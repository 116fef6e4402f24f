package com.example.wcc_companion_app.ui.workorders

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewModelScope
import com.example.wcc_companion_app.ui.tickets.FloorTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h720dp")
class WorkOrderJobsTest : FloorTestBase() {

    private fun loadedWoVm() = vm<WorkOrderViewModel>().also { vm ->
        vm.loadWorkOrders()
        await("work orders") { vm.workOrders.value.map { it.wo_id }.containsAll(listOf(1, 2, 3)) }
    }

    private fun WorkOrderViewModel.wo(id: Int) = workOrders.value.first { it.wo_id == id }

    @Test fun startThenCompleteWithNotesAndParts() {
        val tickets = loadedTicketVm()
        val vm = loadedWoVm()
        click("Work Orders"); rule.waitForIdle() // the rail comes to the centre, and a tap on it opens it
        click("Work Orders"); await("WO-1")
        click("WO-1"); await("START WORK")
        click("START WORK")
        await("COMPLETE WORK ORDER")
        await("local status started") { vm.wo(1).status == "IN_PROGRESS" }

        click("COMPLETE WORK ORDER")
        await("Notes are required to complete.")
        assertEquals("IN_PROGRESS", vm.wo(1).status)

        rule.onNodeWithContentDescription("Decrease").performScrollTo().performClick() // planned Hydraulic Seal Kit x1 -> 0
        rule.onNodeWithText("Search parts").performScrollTo().performTextInput("filter")
        rule.onNodeWithText("Air Filter Element", substring = true).performScrollTo().performClick()
        rule.onNodeWithText("Notes (required to complete)").performScrollTo().performTextInput("PM done, filter swapped")
        click("COMPLETE WORK ORDER")
        await("WO-1 completed")
        await("local status completed") { vm.wo(1).status == "COMPLETED" } // the Room flow follows the queued action
        fun stock(partId: Int) = tickets.inventory.value.single { it.part_id == partId }.stock_level
        await("local stock") { stock(5) == 7 }
        assertEquals(6, stock(3)) // zero qty left out
        assertTrue(syncNow())
        assertEquals("COMPLETED", server.workOrderStatus(1))
        assertEquals(listOf(6, 7), listOf(server.stockOf(3), server.stockOf(5)))
    }

    @Test fun rules_partSteppers_andStartFailure() {
        val ids = mutableStateOf(setOf(5))
        val qty = mutableStateOf(mapOf(3 to 1, 5 to 1))
        ConsumeQtyUpdate(3, qty)(-1)
        PartSelectionToggle(5, ids, qty)(0)
        assertEquals(mapOf(3 to 0), qty.value)
        assertEquals(emptySet<Int>(), ids.value)

        val vm = loadedWoVm()
        val busy = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        StartWorkOrderAction(vm, busy, error, mutableStateOf(vm.wo(2)), vm.viewModelScope)()
        await("start refused") { error.value != null }
        assertEquals("WO-2 is IN_PROGRESS, it cannot be started", error.value)
        assertFalse(busy.value)
    }
}
