package com.example.wcc_companion_app.ui.tickets

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.wcc_companion_app.MainActivity
import com.example.wcc_companion_app.data.remote.models.LoginRequest
import com.example.wcc_companion_app.ui.theme.WccTheme
import com.wcc.stubs.PlantServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/** MainActivity's real DI graph, signed in as tech1 against the stand-in server. */
abstract class FloorTestBase {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    lateinit var server: PlantServer

    @Before fun signIn() {
        server = PlantServer.start(0)
        rule.activity.signInTo(server)
    }

    @After fun stopServer() = server.stop()

    inline fun <reified VM : ViewModel> vm(): VM = ViewModelProvider(rule.activity)[VM::class.java]

    fun await(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun show(content: @Composable () -> Unit) {
        rule.activity.setContent { WccTheme { content() } }
        rule.waitForIdle()
    }

    /** Tickets and parts pulled from the server. */
    fun loadedTicketVm(): TicketViewModel = vm<TicketViewModel>().also { vm ->
        vm.refresh()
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
