/*
 * Submit action for the login form: it clears focus, then either raises the missing-address
 * warning or passes the current address, username and password to the view model.
 */
package com.example.wcc_companion_app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlin.text.isBlank

class LoginSubmitHandler(
    private val focusManager: FocusManager,
    private val viewModel: LoginViewModel,
    private val serverUrl: MutableState<String>,
    private val showIpWarning: MutableState<Boolean>,
    private val username: MutableState<String>,
    private val password: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // Blank means empty or whitespace only, such as "  "; login is then never called.
        if (serverUrl.value.isBlank()) {
            showIpWarning.value = true
            return
        }

        // Reset before login so a warning from an earlier blank submit does not stay shown.
        showIpWarning.value = false
        viewModel.login(serverUrl.value, username.value, password.value)
    }
}
