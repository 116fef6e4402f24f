/*
 * Click callback that inverts the shared password visibility flag each time it runs.
 */
package com.example.wcc_companion_app.ui.auth

import androidx.compose.runtime.MutableState

class PasswordVisibilityToggleAction(
    private val passwordVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
