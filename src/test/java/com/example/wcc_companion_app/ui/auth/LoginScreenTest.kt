/*
 * Renders LoginScreen with a real LoginViewModel against a PlantServer, with no session saved, and
 * types into the fields by their position. It checks four cases. A correct login saves the user
 * and the server address. A blank server is refused before any request is sent. A wrong password
 * shows the server's message. A stopped server shows the unreachable message.
 */
package com.example.wcc_companion_app.ui.auth

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.example.wcc_companion_app.data.sync.NetworkMonitor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The login screen against the plant server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LoginScreenTest {
    @get:Rule val compose = createComposeRule()
    /**
     * With signIn false no server is saved, so the server field is open and index 0 is the server
     * IP.
     */
    private val plant = AuthScanPlant(signIn = false)
    private var loggedIn = false

    /**
     * Stops the server and closes the database after each test.
     */
    @After fun tearDown() = plant.close()

    private fun open() = compose.setContent {
        // The completion lambda sets loggedIn, which the tests poll.
        LoginScreen(LoginViewModel(plant.auth, plant.api, NetworkMonitor(plant.ctx, plant.auth))) { loggedIn = true }
    }

    /** Fields in screen order: server IP (settings open while no server is saved), username, password. */
    private fun type(field: Int, text: String) = compose.onAllNodes(hasSetTextAction())[field].performTextInput(text)

    private fun connect() = compose.onNodeWithText("Connect System").performClick()

    private fun awaitText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun rightPasswordOpensTheFloor() {
        open()
        type(0, plant.url.removePrefix("http://"))
        type(1, "tech1")
        type(2, "wcc123")
        connect()
        // waitForIdle inside the condition lets Compose and the view model's coroutines run
        // between checks.
        compose.waitUntil(10_000) { compose.waitForIdle(); loggedIn }
        assertEquals("Ana Tech", plant.auth.currentUser?.full_name)
        assertEquals(plant.url, plant.auth.serverUrl)
    }

    @Test
    fun blankServerWarnsAndSendsNothingThenWrongPasswordShowsTheServersMessage() {
        open()
        type(1, "tech1")
        type(2, "nope")
        connect()
        compose.onNodeWithText("Enter the server IP first").assertExists()
        // The blank-server warning comes before anything is saved to auth.
        assertNull(plant.auth.serverUrl)
        // Typed here with the scheme already present, and the login then reaches the server.
        type(0, plant.url)
        connect()
        awaitText("Invalid username or password")
        assertFalse(loggedIn || plant.auth.isLoggedIn())
    }

    @Test
    fun serverDownShowsUnreachable() {
        // The server stops before the screen opens, so the first connect attempt fails.
        plant.server.stop()
        open()
        type(0, plant.url)
        type(1, "tech1")
        type(2, "wcc123")
        connect()
        awaitText("Server unreachable at ${plant.url}")
        assertFalse(loggedIn)
    }
}
