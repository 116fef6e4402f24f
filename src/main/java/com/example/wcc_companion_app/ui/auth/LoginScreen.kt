/*
 * Renders the sign-in form and forwards its input to LoginViewModel. Field text, the server
 * address and the visibility flags live in remembered state on the screen, while loading, error
 * and success come from the view model's flows. Small handler objects built once hold references
 * to those state objects, so they read and write current values without being recreated. When the
 * view model reports success, the screen clears that flag and then calls onLoggedIn.
 */
package com.example.wcc_companion_app.ui.auth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.example.wcc_companion_app.R
import com.example.wcc_companion_app.ui.components.HapticOnError

@Composable
fun LoginScreen(viewModel: LoginViewModel, onLoggedIn: () -> Unit) {
    val focusManager = LocalFocusManager.current
    // Seeded once from the stored address; later changes to the stored value do not reach this
    // field.
    val serverUrl = remember { mutableStateOf(viewModel.savedServerUrl) }
    val showIpWarning = remember { mutableStateOf(false) }
    // savedServerUrl is empty when no address is stored, so on a first run the server field starts
    // open.
    val showSettings = remember { mutableStateOf(serverUrl.value.isBlank()) }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    // Kept as a State object rather than a delegated Boolean because the remembered
    // LoginButtonContent is created once; a plain value passed in would stay at its first reading.
    val isLoading = viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val loggedIn by viewModel.loggedIn.collectAsState()
    // Keyed on the view model only, so the same handler serves the button and the keyboard Done
    // action across recompositions.
    val submit = remember(viewModel) {
        LoginSubmitHandler(focusManager, viewModel, serverUrl, showIpWarning, username, password)
    }
    // The effect restarts each time loggedIn changes; clearing the flag first means the relaunch
    // with false does nothing.
    LaunchedEffect(loggedIn) {
        if (loggedIn) {
            viewModel.loginHandled()
            onLoggedIn()
        }
    }
    HapticOnError(error)

    // The tap detector is installed once (key Unit) and hands each tap to ClearFocusOnTap with the
    // focus manager; vertical scrolling keeps every field reachable when the screen is short.
    Column(
        Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = ClearFocusOnTap(focusManager)) }
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Caps the form at 480 dp so it stays a narrow column on wide screens while the outer
        // column centres it.
        Column(Modifier.widthIn(max = 480.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.login_title),
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                )
                IconButton(onClick = remember { SettingsVisibilityToggle(showSettings) }) {
                    Icon(Icons.Default.Settings, contentDescription = stringResource(R.string.login_server))
                }
            }
            // The server field is composed only while showSettings is true; its text lives in
            // serverUrl, so hiding the field keeps what was typed.
            AnimatedVisibility(showSettings.value) {
                with(remember { ServerUrlField(serverUrl, showIpWarning) }) { invoke() }
            }
            // This file only reads the flag; the handlers given showIpWarning decide when it
            // appears.
            if (showIpWarning.value) {
                Text("Enter the server IP first", color = MaterialTheme.colorScheme.error)
            }
            OutlinedTextField(
                value = username.value,
                onValueChange = remember(viewModel) { UsernameChangedHandler(viewModel, username) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.login_username)) },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            )
            OutlinedTextField(
                value = password.value,
                onValueChange = remember(viewModel) { PasswordChangedHandler(viewModel, password) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.login_password)) },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = { remember { PasswordVisibilityToggle(passwordVisible) }.invoke() },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { submit() }),
            )
            AnimatedVisibility(error != null) {
                // Built on each recomposition, not remembered, so it carries the current error.
                with(LoginErrorText(error)) { invoke() }
            }
            // Disabled while a login runs, so the button cannot start a second request on top of
            // it.
            Button(
                onClick = submit,
                enabled = !isLoading.value,
                modifier = Modifier.fillMaxWidth().height(56.dp),
                shape = RoundedCornerShape(12.dp),
            ) {
                with(remember { LoginButtonContent(isLoading) }) { invoke() }
            }
        }
    }
}
