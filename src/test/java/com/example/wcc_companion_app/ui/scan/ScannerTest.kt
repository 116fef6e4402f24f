/*
 * Renders the scanner's manual code entry against the signed-in PlantServer. The content switches
 * between ScannerScreen and ScanResultModal depending on whether a lookup result is held. A code
 * with no match must leave the scanner open with a message. A matching code must open the result
 * sheet, whose open-ticket action hands over the primary ticket. A stopped server must show the
 * unreachable status.
 */
package com.example.wcc_companion_app.ui.scan

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.example.wcc_companion_app.data.remote.models.ScanLookupDataDto
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.ui.auth.AuthScanPlant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The scanner's code stand-in; no match keeps it open, a hit shows the result sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ScannerTest {
    @get:Rule val compose = createComposeRule()
    private val plant = AuthScanPlant()
    private var opened: TicketDto? = null

    @After fun tearDown() = plant.close()

    /**
     * Clears the field before typing, so each lookup sends only the given code.
     */
    private fun lookUp(code: String) {
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(code)
        compose.onNodeWithText("Look up").performClick()
    }

    private fun awaitText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun noMatchKeepsTheScannerThenAHitOpensItsPrimaryTicket() {
        compose.setContent {
            // status is passed to ScannerScreen so the screen can write its messages into it.
            val status = remember { mutableStateOf<String?>(null) }
            var result by remember { mutableStateOf<ScanLookupDataDto?>(null) }
            val shown = result
            // A null result shows the scanner and a set result shows the sheet; the sheet's sixth
            // callback clears the result, which goes back to the scanner.
            if (shown == null) {
                ScannerScreen(plant.api, status, { result = it }, {})
            } else {
                ScanResultModal(shown, { opened = it }, {}, {}, {}, { result = null }, {})
            }
        }
        // Before any lookup, the camera-access prompt is visible.
        compose.onNodeWithText("Grant camera access").assertExists()
        lookUp("NO-SUCH-CODE")
        awaitText("No equipment / part / tooling matches \"NO-SUCH-CODE\"")
        // The Look up button is still present, so a miss did not leave the scanner.
        compose.onNodeWithText("Look up").assertExists()

        lookUp("eq-prs-001")
        // The hit shows an action for ticket T-1001, along with the asset's name.
        awaitText("Open ticket T-1001")
        compose.onNodeWithText("Hydraulic Press 1").assertExists()
        // Clicking it passes that ticket to the open callback.
        compose.onNodeWithText("Open ticket T-1001").performClick()
        assertEquals("T-1001", opened?.ticket_id)
    }

    @Test
    fun serverDownKeepsTheScannerWithTheUnreachableStatus() {
        compose.setContent { ScannerScreen(plant.api, remember { mutableStateOf<String?>(null) }, {}, {}) }
        // Stopped after the content is set, so the lookup is the first request to fail.
        plant.server.stop()
        lookUp("EQ-PRS-001")
        // The message repeats the code exactly as it was typed.
        awaitText("Server unreachable — could not look up \"EQ-PRS-001\"")
    }
}
