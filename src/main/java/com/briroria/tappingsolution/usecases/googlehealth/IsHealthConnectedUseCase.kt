/*
 * Checks whether the app holds the Health Connect permission to write mindfulness session records,
 * and returns the answer as a Result. The opt-in is needed because MindfulnessSessionRecord
 * belongs to an experimental API. An exception from the manager becomes a failed Result and is
 * logged before being returned.
 */
@file:OptIn(androidx.health.connect.client.feature.ExperimentalMindfulnessSessionApi::class)

package com.briroria.tappingsolution.usecases.googlehealth

import android.util.Log
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.MindfulnessSessionRecord
import com.briroria.tappingsolution.screens.health.GoogleHealthConnectManager

class IsHealthConnectedUseCase(
    private val googleHealthConnectManager: GoogleHealthConnectManager
) {
    /** Checks whether the write permission for mindfulness sessions is granted.
     * @return whether Health Connect is connected, or the failure
     */
    suspend operator fun invoke(): Result<Boolean> = runCatching {
        // hasAllPermissions is asked about this single permission, so the answer reflects that
        // write grant alone.
        val permissions: Set<String> = setOf(
            HealthPermission.getWritePermission(
                MindfulnessSessionRecord::class
            )
        )
        val connectedSet = googleHealthConnectManager.hasAllPermissions(permissions)
        connectedSet
    }.onFailure { e ->
        Log.e("IsHealthConnectedUseCase", "Failed to check Health Connect connection status", e)
    }
}
