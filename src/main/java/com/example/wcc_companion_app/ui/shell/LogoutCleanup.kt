/*
 * Clears synced local data, then the cached user identity, and only after both finish invokes the
 * logout callback.
 */
package com.example.wcc_companion_app.ui.shell

import com.example.wcc_companion_app.data.repository.AuthRepository
import com.example.wcc_companion_app.data.sync.SyncCoordinator

internal suspend fun logoutCleanup(
    syncCoordinator: SyncCoordinator,
    authRepository: AuthRepository,
    onLogout: () -> Unit,
) {
    syncCoordinator.clearLocalData()
    authRepository.clearCachedUserIdentity()
    onLogout()
}
