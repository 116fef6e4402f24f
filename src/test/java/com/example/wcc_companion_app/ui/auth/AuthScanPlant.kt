package com.example.wcc_companion_app.ui.auth

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.wcc_companion_app.data.local.WccDatabase
import com.example.wcc_companion_app.data.remote.models.LoginRequest
import com.example.wcc_companion_app.data.repository.AuthRepository
import com.example.wcc_companion_app.di.NetworkModule
import com.wcc.stubs.PlantServer
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The plant server stand-in, the app's own network stack and an in-memory database; signed in as tech1 unless asked not to. */
internal class AuthScanPlant(signIn: Boolean = true) {
    val ctx: Context = ApplicationProvider.getApplicationContext()
    val server: PlantServer = PlantServer.start(0)
    val url = "http://localhost:${server.port()}"
    val auth = AuthRepository(ctx)
    val api = with(NetworkModule) {
        provideWccApiService(provideOkHttpClient(provideAuthInterceptor(auth), provideDynamicBaseUrlInterceptor(auth), provideCookieJar()))
    }
    val db: WccDatabase = Room.inMemoryDatabaseBuilder(ctx, WccDatabase::class.java).allowMainThreadQueries().build()

    init {
        if (signIn) runBlocking {
            auth.setServerUrl(url)
            val session = api.login(LoginRequest("tech1", "wcc123")).body()!!.data!!
            auth.saveSession(url, session.token, session.user)
        }
    }

    fun close() {
        shadowOf(Looper.getMainLooper()).idle() // lets Compose apply state written outside a composition before the looper is reset
        runCatching { server.stop() }
        db.close()
    }
}

/** Runs the main looper until [done] holds (view models work on Dispatchers.Main). */
internal fun awaitMain(what: String = "condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        Thread.sleep(20)
    }
}
