/*
 * Runs as a walkthrough that prints what the screen shows rather than asserting. It starts a
 * PlantServer on a free port unless wcc.server names a server. It launches MainActivity, accepts
 * the disclaimer, fills in the server, user and password fields, connects, and waits for the first
 * sync to finish. After each step, show prints every visible text. In PAUSED looper mode,
 * main-looper work runs only while the rule idles or waits, which is why show calls waitForIdle
 * first.
 */
package com.example.wcc_companion_app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.wcc.stubs.PlantServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): starts the plant server stand-in
 * (unless -Dwcc.server names another), launches MainActivity under Robolectric, accepts the
 * disclaimer, logs in with -Dwcc.user / -Dwcc.password and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h720dp")
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Prints a step heading and then the texts, one per line.
     */
    private fun show(step: String) {
        rule.waitForIdle()
        // Searches the unmerged tree so that texts inside merged buttons are listed one by one.
        // Each node gives its Text entries plus any non-empty editable text, and distinct drops
        // repeated strings.
        val texts = rule.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotEmpty() })
            }
            .distinct()
        println("== $step ==")
        texts.forEach { println("  $it") }
    }

    @Test
    fun start() {
        // A blank property counts as unset.
        val server = System.getProperty("wcc.server")?.takeIf { it.isNotBlank() }
        // Port 0 lets the server choose a free port. stand stays null when another server is
        // named, so finally stops only a server this test started.
        val stand = if (server == null) PlantServer.start(0) else null
        try {
            show("started")
            rule.onNode(hasText("I understand")).performClick()
            show("disclaimer accepted")
            // The server field is open while no server is saved; otherwise the settings toggle opens it.
            if (rule.onAllNodes(hasSetTextAction() and hasText("Server IP")).fetchSemanticsNodes().isEmpty()) {
                // Clicking the settings toggle, found by its content description, opens the server
                // field.
                rule.onNode(hasContentDescription("Server IP")).performClick()
            }
            // stand!! holds because a null server means stand was started above.
            rule.onNode(hasSetTextAction() and hasText("Server IP")).performTextInput(server ?: "127.0.0.1:${stand!!.port()}")
            // Uses the default test credentials when the properties are not given.
            rule.onNode(hasSetTextAction() and hasText("Username")).performTextInput(System.getProperty("wcc.user", "tech1"))
            rule.onNode(hasSetTextAction() and hasText("Password")).performTextInput(System.getProperty("wcc.password", "wcc123"))
            show("login form filled")
            rule.onNode(hasText("Connect System")).performClick()
            // Either the tickets view or a message containing "Invalid" ends the wait, so a
            // rejected login is printed rather than waiting out the 15 s; waitUntil throws if
            // neither appears.
            rule.waitUntil(15_000) { rule.onAllNodes(hasText("Tickets")).fetchSemanticsNodes().isNotEmpty() || rule.onAllNodes(hasText("Invalid", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            show("after Connect System")
            // Waits for the "Syncing…" text to disappear, so the last print shows the screen after
            // the first sync.
            rule.waitUntil(15_000) { rule.onAllNodes(hasText("Syncing…")).fetchSemanticsNodes().isEmpty() }
            show("floor after the first sync")
        } finally {
            // Runs even when a wait throws, so the started server's port is always released.
            stand?.stop()
        }
    }
}
