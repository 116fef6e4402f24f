/*
 * Password field change callback: stores the new text, then asks the view model to clear its
 * error.
 */
package com.example.wcc_companion_app.ui.auth

import androidx.compose.runtime.MutableState

class PasswordChangedHandler(
    private val viewModel: LoginViewModel,
    private val passwordState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        passwordState.value = it
        viewModel.clearError()
    }
}
