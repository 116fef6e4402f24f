package com.example.wcc_companion_app.ui.equipment

import android.app.Application
import com.example.wcc_companion_app.data.repository.ReferenceCacheRepository
import com.example.wcc_companion_app.ui.auth.AuthScanPlant
import com.example.wcc_companion_app.ui.auth.awaitMain
import com.example.wcc_companion_app.ui.inventory.InventoryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J9 / J10: the equipment and inventory rails fill from the server into the cache, and filter. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ReferenceRailsTest {
    private val plant = AuthScanPlant()
    private val repo = with(plant.db) { ReferenceCacheRepository(equipmentDao(), partDao(), toolingDao(), pendingOpDao(), plant.api) }

    @After fun tearDown() = plant.close()

    @Test
    fun equipmentRailFillsAndFilters() {
        val vm = EquipmentViewModel(plant.api, repo)
        awaitMain { vm.equipment.value.size == 4 }
        vm.setFilter("eq-rbt")
        awaitMain { vm.filtered.value.map { it.equip_name } == listOf("Welding Robot 4") }
    }

    @Test
    fun inventoryRailFillsAndFilters() {
        val vm = InventoryViewModel(repo)
        awaitMain { vm.parts.value.size == 5 }
        vm.setFilter("belt")
        awaitMain { vm.filtered.value.size == 1 }
        assertEquals(3, vm.filtered.value.single().stock_level)
    }
}
