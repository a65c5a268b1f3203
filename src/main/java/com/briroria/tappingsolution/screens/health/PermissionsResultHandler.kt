/*
 * Handles the granted permissions returned by a request. It compares their count with the view
 * model's required permissions and updates the retry count and UI state. On a full grant it
 * records analytics and closes the screen.
 */
package com.briroria.tappingsolution.screens.health

import android.app.Activity
import android.content.Context
import android.util.Log

internal class PermissionsResultHandler(
        private val activity: GoogleHealthConnectActivity,
        private val context: Context
    ) : (List<String>) -> Unit {
    override fun invoke(grantedPermissions: List<String>) {
        val activityRef = activity
        val viewModel = activityRef.viewModel
        val grantedSet = grantedPermissions.toSet()
        val requiredPermissionsCount = viewModel.requiredPermissions.size
        val grantedCount = grantedSet.size
        // Compares counts, not names, after removing duplicates: with 3 required, any 3 distinct
        // granted strings count as a full grant.
        val arePermissionsGranted = grantedCount >= requiredPermissionsCount

        if (arePermissionsGranted) {
            viewModel.resetRetryCount()
            viewModel.setUiState(HealthConnectStateToggle.idle)
        } else {
            val newCount = viewModel.incrementRetryCount()
            val maxRetries = 2
            // HealthConnectActionHandler also calls incrementRetryCount before each launch, so one
            // denied request raises the count twice.
            if (newCount >= maxRetries) {
                viewModel.setUiState(HealthConnectStateAvailable.available)
                Log.w("GoogleHealthConnectActivity", "onPermissionsResult: Possible 'Don't ask again' state detected")
            }
        }

        val grantedCountFinal = grantedPermissions.size
        val requiredCountFinal = viewModel.requiredPermissions.size

        // Uses the raw list size, so duplicate entries count here even though the set check above
        // ignored them.
        if (grantedCountFinal >= requiredCountFinal) {
            viewModel.analyticsManager.setUserProperty("Health Access Connected", "Yes")
            viewModel.trackScreenDismissed("Request Access")
            (context as? Activity)?.finish()
        } else {
            Log.d("GoogleHealthConnectActivity", "onPermissionsResult: Permissions denied, user remains on screen")
        }
    }
}
