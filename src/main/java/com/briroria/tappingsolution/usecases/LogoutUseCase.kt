package com.briroria.tappingsolution.usecases

import app.credentials.CredentialHelper
import com.briroria.tappingsolution.managers.OfflineRequestManager
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.managers.SettingsItemsProvider
import com.briroria.tappingsolution.managers.UserManager2
import com.facebook.login.LoginManager
import kotlinx.coroutines.withContext
import app.analytics.BrazeManager
import app.coroutines.AppCoroutineScope

/**
 * Use case: Log out the current user and reset all related services.
 */
class LogoutUseCase(
    private val userManager: UserManager2,
    private val iapManager: RevenueCatManager,
    private val offlineRequestManager: OfflineRequestManager,
    private val settingsManager: SettingsItemsProvider,
    private val brazeManager: BrazeManager,
    private val loginManager: LoginManager,
    private val googleCredentialManager: CredentialHelper,
    private val dispatcherIO: AppCoroutineScope
) {

    /**
     * Executes the logout process.
     */
    suspend operator fun invoke() = withContext(dispatcherIO.coroutineContext) {
        // Logout of the user
        userManager.logout()
        // Signs out of each external provider after the app-side logout so no provider session
        // from the previous user remains.
        loginManager.logOut()
        googleCredentialManager.signOut()
        // The flush is requested right after the external user id is detached.
        brazeManager.externalUserIdLogout()
        brazeManager.requestImmediateDataFlush()
        offlineRequestManager.flushDatabase()
        settingsManager.clearBacklog()
        // Steps run in order on the IO scope's context. A throwing step stops every step after it.
        iapManager.logoutCurrentUser()

    }

    /** Runs the logout and reports whether every step ran (the older client's entry). */
    suspend fun execute(): LogoutResult =
        try { invoke(); LogoutResult.Success } catch (e: Exception) { LogoutResult.Failure(e) }
}
