package com.example.wcc_companion_app.ui.tickets

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.wcc_companion_app.MainActivity
import com.example.wcc_companion_app.data.remote.models.LoginRequest
import com.example.wcc_companion_app.ui.auth.awaitMain
import com.wcc.stubs.PlantServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/** MainActivity's real DI graph, logged in as tech1 on its login screen against the plant server stand-in: the floor. */
abstract class FloorTestBase {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    var server: PlantServer = PlantServer.start(0)

    @Before
    fun logIn() {
        click("I understand")
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("127.0.0.1:${server.port()}")
        fields[1].performTextInput("tech1")
        fields[2].performTextInput("wcc123")
        scrollAndClick("Connect System")
        await("Work Orders")
    }

    @After fun stopServer() = server.stop()

    inline fun <reified VM : ViewModel> vm(): VM = ViewModelProvider(rule.activity)[VM::class.java]

    fun has(text: String) =
        rule.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()

    fun await(text: String) = rule.waitUntil(10_000) { has(text) }

    /** Waits for view-model state, running the main looper that delivers it. */
    fun await(what: String, cond: () -> Boolean) = awaitMain(what, cond)

    /** Taps the first [label] on screen: cards beside the focused one are composed at zero size. */
    fun click(label: String) {
        val nodes = rule.onAllNodes(hasText(label) or hasContentDescription(label))
        val shown = nodes.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.width > 0f && it.boundsInRoot.height > 0f }
        nodes[maxOf(shown, 0)].performClick()
    }

    /** A drag from the screen's centre (inside the rails) by [by] pixels. */
    fun drag(by: Offset) = rule.onRoot().performTouchInput { swipe(center, center + by, 300) }

    fun scrollAndClick(label: String) = rule.onAllNodesWithText(label)[0].performScrollTo().performClick()

    fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    /** Moves the clock on (snackbars queue behind long ones) until [text] shows. */
    fun advanceUntil(text: String) {
        for (i in 1..60) {
            if (has(text)) return
            rule.mainClock.advanceTimeBy(1_000)
            Thread.sleep(50)
        }
        assertTrue(text, has(text))
    }

    /**
     * SyncCoordinator.syncNow(true) off the main thread, while the main looper and the clock run: a sync
     * that the floor started may hold the coordinator's lock, and a view model's pull on the main thread
     * the reference cache's; a blocked main thread, or one that only moves the clock, stalls the sync.
     */
    fun syncNow(): Boolean {
        val coordinator = rule.activity.syncCoordinator
        val sync = CoroutineScope(Dispatchers.IO).async { coordinator.syncNow(true) }
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); sync.isCompleted }
        return runBlocking { sync.await() }
    }

    /** Tickets and parts pulled from the server. */
    fun loadedTicketVm(): TicketViewModel = vm<TicketViewModel>().also { vm ->
        await("tickets and parts") { vm.openTickets.value.size == 5 && vm.inventory.value.size == 5 }
    }
}

/** Signs tech1 in to [server] through the app's own API and AuthRepository, as the login screen does. */
fun MainActivity.signInTo(server: PlantServer) {
    val url = "http://127.0.0.1:${server.port()}"
    authRepository.setServerUrl(url)
    val data = runBlocking { apiService.login(LoginRequest("tech1", "wcc123")) }.body()!!.data!!
    authRepository.saveSession(url, data.token, data.user)
}
