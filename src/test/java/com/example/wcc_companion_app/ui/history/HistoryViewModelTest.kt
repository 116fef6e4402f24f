/*
 * Creates HistoryViewModel over the API and the in-memory ticket table. It checks the server's
 * closed tickets and completed work orders for All and for Mine. Once the server is stopped, it
 * checks that reloading shows only the tickets closed on the device.
 */
package com.example.wcc_companion_app.ui.history

import android.app.Application
import com.example.wcc_companion_app.data.local.entity.toEntity
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.ui.auth.AuthScanPlant
import com.example.wcc_companion_app.ui.auth.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** History from the server, All and Mine; the device's closed tickets when the server is down. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HistoryViewModelTest {
    private val plant = AuthScanPlant()

    @After fun tearDown() = plant.close()

    /**
     * Pairs the ticket ids with the work order ids, so one comparison covers both lists.
     */
    private fun HistoryViewModel.ids() =
        history.value.closed_tickets.map { it.ticket_id } to history.value.completed_work_orders.map { it.wo_id }

    @Test
    fun allThenMineThenOffline() {
        val vm = HistoryViewModel(plant.api, plant.db.ticketDao())
        awaitMain { vm.ids() == (listOf("T-0901", "T-0902") to listOf(4, 5)) }
        vm.setFilter(HistoryFilter.Mine)
        awaitMain { vm.ids() == (listOf("T-0901") to listOf(4)) }

        // A closed ticket is written only to the local table, so it can appear only from the
        // device-side fallback.
        runBlocking { plant.db.ticketDao().upsert(TicketDto("T-0777", status = "CLOSED", closed_by = "Ana Tech").toEntity()) }
        plant.server.stop()
        vm.loadHistory()
        // Offline, only the local ticket is listed and there are no work orders.
        awaitMain { vm.ids() == (listOf("T-0777") to emptyList<Int>()) }
    }
}
