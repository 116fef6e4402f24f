/*
 * Builds the whole UI as one Compose tree. Hilt has set the four injected services before this
 * content is composed, and they go straight into FloorShell; the login screen takes its view model
 * from the activity's default factory. Three saveable flags drive the screen: whether the
 * disclaimer was accepted, whether the banner still shows, and whether a user is logged in. The
 * login flag is seeded from authRepository on first composition and then changes only through
 * onLoggedIn and onLogout. Because the flags are saveable, they survive configuration changes and
 * restored processes instead of resetting.
 */
package com.example.wcc_companion_app

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.wcc_companion_app.data.locale.LocaleController
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.repository.AuthRepository
import com.example.wcc_companion_app.data.sync.SyncCoordinator
import com.example.wcc_companion_app.ui.auth.LoginScreen
import com.example.wcc_companion_app.ui.components.AppVersionFooter
import com.example.wcc_companion_app.ui.components.OpenBetaBanner
import com.example.wcc_companion_app.ui.components.OpenBetaDisclaimerDialog
import com.example.wcc_companion_app.ui.shell.FloorShell
import com.example.wcc_companion_app.ui.theme.WccTheme
import javax.inject.Inject

/**
 * The one activity: the Open Beta chrome, then the login screen until a session exists, then the
 * workshop floor.
 */
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var apiService: WccApiService

    @Inject
    lateinit var syncCoordinator: SyncCoordinator

    @Inject
    lateinit var localeController: LocaleController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState recomposes this content whenever LocaleController.setLocale emits a
            // new language.
            val locale by localeController.current.collectAsState()
            // These states are declared outside key(locale). A language change throws away and
            // rebuilds everything inside the key, but these values survive it.
            var disclaimerAccepted by rememberSaveable { mutableStateOf(false) }
            var bannerVisible by rememberSaveable { mutableStateOf(true) }
            // The repository is read only when no saved value exists. A restored flag wins over
            // the current session state.
            var loggedIn by rememberSaveable { mutableStateOf(authRepository.isLoggedIn()) }
            // The chosen language applies at once: resources follow it and the tree recomposes.
            key(locale) {
                // This runs on each composition of the keyed block, before WccTheme and the
                // screens below it look up their strings.
                localeController.applyTo(this)
                WccTheme {
                    Column(Modifier.fillMaxSize()) {
                        if (bannerVisible) OpenBetaBanner(onDismiss = { bannerVisible = false })
                        // weight(1f) gives the content all the height left after the banner and
                        // the footer, which keeps the footer at the bottom.
                        Box(Modifier.weight(1f)) {
                            if (loggedIn) {
                                FloorShell(
                                    authRepository = authRepository,
                                    apiService = apiService,
                                    syncCoordinator = syncCoordinator,
                                    localeController = localeController,
                                    onLogout = { loggedIn = false },
                                )
                            } else {
                                LoginScreen(viewModel = viewModel(), onLoggedIn = { loggedIn = true })
                            }
                        }
                        AppVersionFooter(Modifier.align(Alignment.CenterHorizontally))
                    }
                    // This is drawn after the Column, so the dialog covers either the login screen
                    // or the floor until it is accepted.
                    if (!disclaimerAccepted) OpenBetaDisclaimerDialog(onAccept = { disclaimerAccepted = true })
                }
            }
        }
    }
}
