package com.example.wcc_companion_app.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.UserDto
import com.example.wcc_companion_app.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The signed-in user: the server's profile, or the cached identity when the server can't be reached. */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val apiService: WccApiService,
    private val authRepository: AuthRepository,
) : ViewModel() {
    private val _user = MutableStateFlow(authRepository.currentUser)
    val user: StateFlow<UserDto?> = _user
    private val _offline = MutableStateFlow(false)
    /** True when the last load fell back to the cached identity. */
    val offline: StateFlow<Boolean> = _offline

    /** The floor calls this each time it opens, so a new sign-in shows its own user. */
    fun load() {
        viewModelScope.launch {
            val fresh = try {
                apiService.getProfile().let { if (it.isSuccessful) it.body()?.data else null }
            } catch (e: Exception) {
                null
            }
            _offline.value = fresh == null
            _user.value = fresh ?: authRepository.currentUser
        }
    }
}
