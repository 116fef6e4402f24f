/*
 * Builds EquipmentViewModel and InventoryViewModel over a ReferenceCacheRepository on the
 * signed-in in-memory database. It drives the main looper with awaitMain until their lists fill
 * from the server, then checks that a filter narrows each list.
 */
package com.example.wcc_companion_app.ui.equipment

import android.app.Application
import com.example.wcc_companion_app.data.repository.ReferenceCacheRepository
import com.example.wcc_companion_app.ui.auth.AuthScanPlant
import com.example.wcc_companion_app.ui.auth.awaitMain
import com.example.wcc_companion_app.ui.inventory.InventoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The equipment and inventory rails fill from the server into the cache, and filter. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ReferenceRailsTest {
    private val plant = AuthScanPlant()
    private val repo = with(plant.db) { ReferenceCacheRepository(equipmentDao(), partDao(), toolingDao(), pendingOpDao(), plant.api) }

    /** The view model's pull writes three tables in turn; the database closes only after it (waiting for its lock). */
    @After fun tearDown() {
        // A second refreshAll runs on Dispatchers.IO while awaitMain keeps the main looper
        // turning, so work the view model posts there can finish before close.
        val pull = CoroutineScope(Dispatchers.IO).async { repo.refreshAll() }
        awaitMain { pull.isCompleted }
        plant.close()
    }

    @Test
    fun equipmentRailFillsAndFilters() {
        val vm = EquipmentViewModel(plant.api, repo)
        // The server's equipment list has 4 items.
        awaitMain { vm.equipment.value.size == 4 }
        // A lowercase code fragment narrows the list to one named asset.
        vm.setFilter("eq-rbt")
        awaitMain { vm.filtered.value.map { it.equip_name } == listOf("Welding Robot 4") }
    }

    @Test
    fun inventoryRailFillsAndFilters() {
        val vm = InventoryViewModel(repo)
        awaitMain { vm.parts.value.size == 5 }
        vm.setFilter("belt")
        awaitMain { vm.filtered.value.size == 1 }
        // The single part that matches "belt" has a stock level of 3.
        assertEquals(3, vm.filtered.value.single().stock_level)
    }
}
