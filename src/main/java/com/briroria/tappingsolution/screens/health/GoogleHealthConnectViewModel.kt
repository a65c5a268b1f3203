/*
 * Holds the Health Connect screen's state: a StateFlow saying whether the write permission is
 * granted, and a Compose state for the dialog. Permission-dependent work goes through
 * tryWithPermissionsCheck, which refreshes the granted flag and runs the block only when granted.
 * It then sets the dialog to done, or turns one of four exception types into an ErrorState. The
 * class also keeps a retry counter and offers revocation and analytics events for viewing and
 * dismissing the screen.
 */
@file:OptIn(androidx.health.connect.client.feature.ExperimentalMindfulnessSessionApi::class)

package com.briroria.tappingsolution.screens.health

import app.analytics.AmplitudeTracker
import android.os.RemoteException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.MindfulnessSessionRecord
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.IOException

class GoogleHealthConnectViewModel (
    private val googleHealthConnectManager: GoogleHealthConnectManager,
    private val amplitudeAnalyticsManager: AmplitudeTracker,
) : ViewModel() {

    /**
     * Only the mindfulness session write permission, matching what the manager checks before
     * inserting.
     */
    val requiredPermissions =
        setOf(HealthPermission.getWritePermission(MindfulnessSessionRecord::class))
    /**
     * Changed here only by incrementRetryCount and resetRetryCount; nothing in this class reads it
     * to limit retries.
     */
    var retryCount = 0

    private val permissionsGranted = MutableStateFlow(false)
    private val permissionsGrantedFlow: StateFlow<Boolean> = permissionsGranted.asStateFlow()
    private val uiState: MutableState<HealthConnectState> = mutableStateOf(HealthConnectStateToggle.idle)

    /**
     * The screen launches this contract to ask for permissions; it yields the set of permissions
     * granted.
     */
    val requestPermissionsContract = PermissionController.createRequestPermissionResultContract()

    /**
     * Any exception not caught below escapes to the caller, and the dialog state is then left as
     * it was.
     */
    suspend fun tryWithPermissionsCheck(block: suspend () -> Unit) {
        setUiState(try {
            permissionsGranted.value = googleHealthConnectManager.hasAllPermissions(requiredPermissions)
            // When not granted, the block is skipped but the state still becomes done.
            if (permissionsGranted.value) {
                block()
            }
            HealthConnectStateToggle.done
        } catch (remoteException: RemoteException) {
            ErrorState(remoteException)
        } catch (securityException: SecurityException) {
            ErrorState(securityException)
        } catch (ioException: IOException) {
            ErrorState(ioException)
        } catch (illegalStateException: IllegalStateException) {
            ErrorState(illegalStateException)
        })
    }

    fun setUiState(state: HealthConnectState) {
        uiState.value = state
    }

    // The activity's names for members above (its screen reads them).
    val healthConnectManager get() = googleHealthConnectManager
    val connectedState get() = permissionsGrantedFlow
    val permissionsContract get() = requestPermissionsContract
    val dialogState get() = uiState
    val analyticsManager get() = amplitudeAnalyticsManager

    /**
     * The empty block makes this a plain refresh of the granted flag that ends in done or an
     * error.
     */
    fun initialLoad() { viewModelScope.launch { tryWithPermissionsCheck {} } }

    /**
     * Pre-increment returns the new count, so the first call after a reset returns 1.
     */
    fun incrementRetryCount(): Int = ++retryCount

    fun resetRetryCount() { retryCount = 0 }

    /** Revokes this app's Health Connect permissions; the state reads not connected after. */
    fun disconnectFromHealthConnect() {
        // The flag is cleared only after revocation returns; if revoking throws, the flag keeps
        // its old value.
        viewModelScope.launch { googleHealthConnectManager.revokeAllPermissions(); permissionsGranted.value = false }
    }

    fun trackScreenViewed() = amplitudeAnalyticsManager.trackScreenView("Google Health Connect Screen")

    /**
     * Launched in viewModelScope, so the event is dropped if the view model is cleared before it
     * runs.
     */
    fun trackScreenDismissed(screenExit: String) {
        viewModelScope.launch {
            trackScreenDismissedEvent(screenExit, this@GoogleHealthConnectViewModel)
        }
    }

    /** The screen's dismissal, by how it was left (Back, Not Now, Cancel). */
    private fun trackScreenDismissedEvent(screenExit: String, viewModel: GoogleHealthConnectViewModel) =
        viewModel.amplitudeAnalyticsManager.trackEvent("Google Health Connect Screen Dismissed", "Dismissed By", screenExit)
}
