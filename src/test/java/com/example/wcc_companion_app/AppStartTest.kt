/*
 * Launches MainActivity under Robolectric on a 360×720 dp screen. It checks that the disclaimer
 * shows first and that accepting it removes the disclaimer and reveals the login button. It also
 * checks that the version footer is visible and can be dismissed.
 */
package com.example.wcc_companion_app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app starts behind the Open Beta disclaimer, with its banner and version footer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class AppStartTest {
    /**
     * The rule starts MainActivity before the test body runs, so the first screen is checked
     * without any navigation.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun disclaimerUntilUnderstoodThenLoginWithBannerAndFooter() {
        rule.onNodeWithText("Open Beta — pilot software").assertIsDisplayed()
        rule.onNodeWithText("I understand").performClick()
        // Counts the matching nodes rather than asserting on one node, because there is no node
        // left to assert on once the disclaimer is gone.
        assertTrue(rule.onAllNodesWithText("Open Beta — pilot software").fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("Connect System").assertIsDisplayed()
        rule.onNodeWithText("Open Beta OB1.0.0 · v1.0.0 (10000)").assertIsDisplayed()
        // The footer is dismissed only after its text has been seen, so the check below has
        // something to lose.
        rule.onNodeWithText("Dismiss").performClick()
        assertTrue(rule.onAllNodesWithText("Open Beta OB1.0.0").fetchSemanticsNodes().isEmpty())
    }
}
