package com.example.wcc_companion_app.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.LoginRequest
import com.example.wcc_companion_app.data.repository.AuthRepository
import com.example.wcc_companion_app.data.repository.apiCall
import com.example.wcc_companion_app.data.sync.NetworkMonitor
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val apiService: WccApiService,
    @Suppress("unused") networkMonitor: NetworkMonitor,
) : ViewModel() {
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _loggedIn = MutableStateFlow(false)
    val loggedIn: StateFlow<Boolean> = _loggedIn.asStateFlow()

    /** The server URL kept from the last session (logout keeps it). */
    val savedServerUrl: String get() = authRepository.serverUrl.orEmpty()

    /**
     * Stores the server URL first (every call goes to it), then asks the server; success saves the
     * session. A refusal shows the server's message; no answer shows "Server unreachable at <url>".
     */
    fun login(serverUrl: String, username: String, password: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            authRepository.setServerUrl(serverUrl)
            val url = authRepository.serverUrl ?: serverUrl
            val outcome = apiCall { apiService.login(LoginRequest(username.trim(), password)) }
            val data = outcome.data
            when {
                outcome.ok && data != null -> {
                    authRepository.saveSession(url, data.token, data.user)
                    _loggedIn.value = true
                }
                outcome.code == 0 -> _error.value = "Server unreachable at $url"
                else -> _error.value = outcome.message
            }
            _isLoading.value = false
        }
    }

    /** The screen took the login: after a logout the same view model starts signed out. */
    fun loginHandled() {
        _loggedIn.value = false
    }

    fun clearError() {
        _error.value = null
    }
}
