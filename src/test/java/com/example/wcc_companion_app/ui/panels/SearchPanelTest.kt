/*
 * Renders SearchPanel against the signed-in PlantServer. It looks up an equipment code and waits
 * for the server's summary line, checks the listed tickets and opens one by clicking it. A
 * one-character query must call the scanner callback instead of searching.
 */
package com.example.wcc_companion_app.ui.panels

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.ui.auth.AuthScanPlant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search panel looks a code up on the server; a 1-character query opens the scanner. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SearchPanelTest {
    @get:Rule val compose = createComposeRule()
    private val plant = AuthScanPlant()
    private var opened: TicketDto? = null
    private var scannerOpened = false

    @After fun tearDown() = plant.close()

    /**
     * Clears the field first, so each search sends only the new text.
     */
    private fun search(text: String) {
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Search").performClick()
    }

    @Test
    fun codeShowsSummaryAndTicketsThenOneCharacterOpensTheScanner() {
        compose.setContent {
            // The fourth argument records the ticket that was opened and the fifth records that
            // the scanner was opened.
            SearchPanel(plant.api, PanelEdge.END, emptyList(), { opened = it }, { scannerOpened = true }, {})
        }
        search("eq-prs-001")
        // Waits for the summary the server returns for this code, with its asset, ticket and work
        // order counts.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("DB hit \u00b7 1 asset(s) \u00b7 2 open OT \u00b7 1 open WO")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("T-1005").assertExists()
        // Clicking a listed ticket hands that ticket to the open callback.
        compose.onNodeWithText("T-1001").performClick()
        assertEquals("T-1001", opened?.ticket_id)

        // A one-character query opens the scanner instead of sending a lookup.
        search("x")
        compose.waitUntil(5_000) { scannerOpened }
        assertTrue(scannerOpened)
    }
}
