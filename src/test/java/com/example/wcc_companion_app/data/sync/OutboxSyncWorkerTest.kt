/*
 * Builds OutboxSyncWorker with the application's worker factory and calls doWork directly. It
 * checks that the worker asks for a retry when the saved server address points at a closed port.
 * It then checks that the worker succeeds once a running PlantServer and a saved session exist.
 */
package com.example.wcc_companion_app.data.sync

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.example.wcc_companion_app.WccApplication
import com.example.wcc_companion_app.data.remote.models.LoginRequest
import com.example.wcc_companion_app.data.repository.AuthRepository
import com.example.wcc_companion_app.di.NetworkModule
import com.wcc.stubs.PlantServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** WorkManager builds OutboxSyncWorker through the app's HiltWorkerFactory. */
@RunWith(RobolectricTestRunner::class)
class OutboxSyncWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<WccApplication>()
    private val auth = AuthRepository(app)

    private fun runWorker() = runBlocking {
        // Calls doWork directly, without a WorkManager schedule, so the Result can be compared at
        // once.
        TestListenableWorkerBuilder<OutboxSyncWorker>(app).setWorkerFactory(app.workerFactory).build().doWork()
    }

    @Test
    fun workerRetriesWhileUnreachableAndSucceedsOnceTheServerAnswers() {
        // Starting and then stopping a server leaves a port that nothing listens on.
        val gone = PlantServer.start(0).also { it.stop() }
        auth.setServerUrl("127.0.0.1:${gone.port()}")
        assertEquals(ListenableWorker.Result.retry(), runWorker())

        val server = PlantServer.start(0)
        try {
            val url = "127.0.0.1:${server.port()}"
            auth.setServerUrl(url)
            // The client is built from the same NetworkModule providers as the app, so the login
            // passes through the app's interceptors and cookie jar.
            val api = with(NetworkModule) {
                provideWccApiService(provideOkHttpClient(provideAuthInterceptor(auth), provideDynamicBaseUrlInterceptor(auth), provideCookieJar()))
            }
            // The !! make the test fail at once if the login returns no data.
            val session = runBlocking { api.login(LoginRequest("tech1", "wcc123")) }.body()!!.data!!
            // The session is saved before the second run, which is the only difference from the
            // first run besides the live server.
            auth.saveSession(url, session.token, session.user)
            assertEquals(ListenableWorker.Result.success(), runWorker())
        } finally {
            server.stop()
        }
    }
}
