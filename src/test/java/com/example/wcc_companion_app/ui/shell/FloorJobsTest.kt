package com.example.wcc_companion_app.ui.shell

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.example.wcc_companion_app.data.locale.AppLocale
import com.example.wcc_companion_app.data.locale.LocaleController
import com.example.wcc_companion_app.ui.tickets.FloorTestBase
import com.example.wcc_companion_app.ui.tickets.TicketViewModel
import com.example.wcc_companion_app.ui.tickets.signInTo
import com.wcc.stubs.PlantServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The floor's jobs through MainActivity, signed in on its login screen against the plant server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h720dp")
class FloorJobsTest : FloorTestBase() {
    /** A vertical drag goes into the focused rail, back, and past the rails to the profile; overscroll before the first rail opens My Shift. */
    @Test
    fun dragsMoveBetweenRailsItemsProfileAndMyShift() {
        drag(Offset(0f, -200f)); await("T-1001")
        // Along the items past the last one: the pull starts the refresh spinner, which ends by itself.
        repeat(12) { if (!has("Refreshing")) rule.onRoot().performTouchInput { swipe(centerRight - Offset(10f, 0f), centerLeft + Offset(10f, 0f), 300) } }
        await("Refreshing")
        rule.mainClock.advanceTimeBy(2_000); rule.waitUntil(5_000) { !has("Refreshing") }
        drag(Offset(0f, 200f)); await("Work Orders")
        drag(Offset(0f, 200f)); await("Open My Work")
        click("Close profile"); await("Work Orders")
        rule.onRoot().performTouchInput { swipe(centerLeft + Offset(15f, 0f), centerRight - Offset(15f, 0f), 300) }
        await("My Shift")
    }

    /** The profile card, leaving it by drag, and Open My Work listing the user's own work. */
    @Test
    fun profileShowsTheUserAndOpensMyWork() {
        click("Profile"); await("Ana Tech")
        assertTrue(has("GOLD"))
        rule.onAllNodesWithText("Swipe to return to the floor")[0].performScrollTo()
        drag(Offset(0f, -150f))
        rule.waitUntil(10_000) { !has("Open My Work") }
        click("Profile"); scrollAndClick("Open My Work"); await("WO-2")
        assertTrue(has("WO-1"))
        assertFalse(has("WO-3"))
    }

    /** Log out clears local data and the cached identity and returns to the login screen. */
    @Test
    fun logOutClearsLocalDataAndReturnsToLogin() {
        val tickets = vm<TicketViewModel>().openTickets
        await("tickets") { tickets.value.isNotEmpty() }
        click("Log out"); await("Connect System")
        assertFalse(rule.activity.authRepository.isLoggedIn())
        assertNull(rule.activity.authRepository.currentUser)
        await("tables emptied") { tickets.value.isEmpty() }
    }

    /** An action queued while the server is down shows in the outbox; Retry sends it once a server answers. */
    @Test
    fun outboxListsQueuedActionAndRetrySendsIt() {
        val vm = vm<TicketViewModel>()
        await("T-1001") { vm.openTickets.value.any { it.ticket_id == "T-1001" } }
        server.stop()
        rule.runOnUiThread { vm.hold(vm.openTickets.value.first { it.ticket_id == "T-1001" }, "Seal kit", {}, {}) }
        click("Outbox"); await("HOLD · T-1001")
        server = PlantServer.start(0)
        rule.activity.signInTo(server)
        click("Retry"); await("Nothing pending. All caught up.")
        assertEquals("HOLD", server.ticketStatus("T-1001"))
        click("Close"); rule.waitUntil(10_000) { !has("Nothing pending. All caught up.") }
    }

    /** Resync reports fresh data, and the server being gone. */
    @Test
    fun resyncReportsRefreshedThenUnreachable() {
        click("Resync"); await("Workshop data refreshed")
        server.stop()
        click("Resync"); advanceUntil("Offline — server unreachable")
    }

    /** German is chosen in the picker, applies to the floor and is kept. */
    @Test
    fun languagePickerAppliesAndKeepsGerman() {
        click("Language"); await("Choose language")
        click("Deutsch"); await("Arbeitsaufträge")
        assertEquals(AppLocale.GERMAN, LocaleController(rule.activity.applicationContext).current.value)
    }

    /** Back on the floor asks to quit; Stay keeps the app, Quit finishes it. */
    @Test
    fun backAsksToQuitStayOrFinish() {
        back(); await("Leave the workshop floor?")
        click("Stay")
        rule.waitUntil(10_000) { !has("Leave the workshop floor?") }
        assertFalse(rule.activity.isFinishing)
        back(); click("Quit")
        assertTrue(rule.activity.isFinishing)
    }

    /** The orbiter's six actions; Scan opens the scanner and back closes it. */
    @Test
    fun orbiterOffersItsActions() {
        listOf("Scan", "Resync", "Outbox", "Language", "Theme", "Log out").forEach { assertTrue(it, has(it)) }
        click("Scan"); await("Scan a code")
        back(); rule.waitUntil(10_000) { !has("Scan a code") }
    }
}
