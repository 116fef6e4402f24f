/*
 * Tracks network availability as a StateFlow and probes the plant server directly. The flow starts
 * from the current connection state and is then driven by the default-network callback.
 * isServerReachable goes past that and opens a raw TCP connection to the host and port of the
 * stored server URL.
 */
package com.example.wcc_companion_app.data.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.example.wcc_companion_app.data.repository.AuthRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.InetSocketAddress
import java.net.Socket
import javax.inject.Inject
import javax.inject.Singleton

/** Whether the device has a network, and whether the plant server answers on its port. */
@Singleton
class NetworkMonitor @Inject constructor(
    @ApplicationContext context: Context,
    private val authRepository: AuthRepository,
) {
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Suppress("DEPRECATION")
    private val _isOnline = MutableStateFlow(connectivity.activeNetworkInfo?.isConnected == true)
    val isOnline: StateFlow<Boolean> = _isOnline.asStateFlow()

    init {
        connectivity.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                _isOnline.value = true
            }

            // Loss of the default network sets offline, and SyncCoordinator then refuses to sync.
            override fun onLost(network: Network) {
                _isOnline.value = false
            }
        })
    }

    /** A TCP connect to the server URL's host and port within two seconds. */
    suspend fun isServerReachable(): Boolean {
        // A missing or unparsable URL returns false. With no explicit port, okhttp's HttpUrl gives
        // 80 for http and 443 for https.
        val url = authRepository.serverUrl?.toHttpUrlOrNull() ?: return false
        return withContext(Dispatchers.IO) {
            // Any failure, including the 2000 ms timeout, yields false. The socket is closed in
            // every case.
            runCatching { Socket().use { it.connect(InetSocketAddress(url.host, url.port), 2000) } }.isSuccess
        }
    }
}
