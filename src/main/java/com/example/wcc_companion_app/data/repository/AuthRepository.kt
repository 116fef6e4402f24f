/*
 * Keeps the session in the private SharedPreferences file "wcc_auth": the server base URL, the
 * token and the user as JSON. Each property reads the preferences again on every access, so there
 * is no in-memory copy to go stale. Logging out drops the token and user but keeps the URL, so the
 * next login starts from the same server.
 */
package com.example.wcc_companion_app.data.repository

import android.content.Context
import com.example.wcc_companion_app.data.local.entity.wccGson
import com.example.wcc_companion_app.data.remote.models.UserDto
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Server URL, session token and the signed-in user, kept in SharedPreferences. */
@Singleton
class AuthRepository @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("wcc_auth", Context.MODE_PRIVATE)

    val serverUrl: String? get() = prefs.getString(KEY_SERVER, null)
    val token: String? get() = prefs.getString(KEY_TOKEN, null)
    /**
     * The user is parsed from JSON on each read. It is null when nothing is stored.
     */
    val currentUser: UserDto?
        get() = prefs.getString(KEY_USER, null)?.let { wccGson.fromJson(it, UserDto::class.java) }

    fun saveSession(serverUrl: String, token: String, user: UserDto) {
        // All three keys are written in one editor. apply() commits them to memory at once and
        // writes to disk in the background.
        prefs.edit().putString(KEY_SERVER, normalizeServerUrl(serverUrl)).putString(KEY_TOKEN, token)
            .putString(KEY_USER, wccGson.toJson(user)).apply()
    }

    fun setServerUrl(url: String) {
        prefs.edit().putString(KEY_SERVER, normalizeServerUrl(url)).apply()
    }

    /**
     * Both the token and a stored user must be present. A token alone does not count as logged in.
     */
    fun isLoggedIn(): Boolean = token != null && currentUser != null

    /** Drops token and user; the server URL stays for the next login. */
    fun clearCachedUserIdentity() {
        prefs.edit().remove(KEY_TOKEN).remove(KEY_USER).apply()
    }

    companion object {
        private const val KEY_SERVER = "server_url"
        private const val KEY_TOKEN = "token"
        private const val KEY_USER = "user"

        /** "10.0.0.5:8080" -> "http://10.0.0.5:8080"; a trailing slash is dropped. */
        fun normalizeServerUrl(url: String): String {
            val trimmed = url.trim().trimEnd('/')
            return if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) trimmed else "http://$trimmed"
        }
    }
}
