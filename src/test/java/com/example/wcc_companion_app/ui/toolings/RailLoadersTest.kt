package com.example.wcc_companion_app.ui.toolings

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import com.example.wcc_companion_app.data.remote.models.FactoryHealthDto
import com.example.wcc_companion_app.data.remote.models.ToolingDto
import com.example.wcc_companion_app.ui.auth.AuthScanPlant
import com.example.wcc_companion_app.ui.shell.loadFactoryHealth
import com.example.wcc_companion_app.ui.shell.loadToolingsRail
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The toolings rail loads from the server, goes offline with the table, keeps its list when unreachable. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RailLoadersTest {
    private val plant = AuthScanPlant()
    private val toolings = mutableStateOf(emptyList<ToolingDto>())
    private val online = mutableStateOf(false)

    @After fun tearDown() = plant.close()

    @Test
    fun toolingsLoadAndFilter() = runBlocking {
        loadToolingsRail(plant.api, toolings, online)
        assertTrue(online.value)
        assertEquals(3, toolings.value.size)
        assertEquals(listOf("Bearing Puller"), filterToolings(toolings.value, "8800002").map { it.tooling_name })
    }

    @Test
    fun toolingsTableOfflineEmptiesTheRailAndUnreachableKeepsIt() = runBlocking {
        plant.server.setToolingsTableOnline(false)
        loadToolingsRail(plant.api, toolings, online)
        assertFalse(online.value)
        assertTrue(toolings.value.isEmpty())

        plant.server.setToolingsTableOnline(true)
        loadToolingsRail(plant.api, toolings, online)
        val health = mutableStateOf<FactoryHealthDto?>(null)
        val stale = mutableStateOf(true)
        loadFactoryHealth(plant.api, health, stale)
        assertEquals(1, health.value?.critical_tickets)
        assertFalse(stale.value)

        plant.server.stop()
        loadToolingsRail(plant.api, toolings, online)
        loadFactoryHealth(plant.api, health, stale)
        assertTrue(online.value)
        assertEquals(3, toolings.value.size)
        assertEquals(5, health.value?.open_tickets)
        assertTrue(stale.value)
    }
}
