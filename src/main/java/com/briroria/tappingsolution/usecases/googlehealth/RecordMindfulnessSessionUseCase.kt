/*
 * Writes a mindfulness session to Health Connect, but only while the manager's availability state
 * is READY or INSTALLED. Every other state returns success(false) without writing. A failure from
 * the manager is rethrown by getOrThrow, so it becomes this Result's failure. SecurityException
 * and IllegalStateException failures are returned silently, while any other failure is also
 * logged.
 */
package com.briroria.tappingsolution.usecases.googlehealth

import android.util.Log
import com.briroria.tappingsolution.enums.HealthConnectAvailability
import com.briroria.tappingsolution.models.health.MindfulnessSessionData
import com.briroria.tappingsolution.screens.health.GoogleHealthConnectManager

class RecordMindfulnessSessionUseCase(
    private val googleHealthConnectManager: GoogleHealthConnectManager
) {
    suspend operator fun invoke(data: MindfulnessSessionData): Result<Boolean> {
        data.title
        return runCatching {
            // The when is the lambda's value, so it must cover every HealthConnectAvailability
            // constant. Adding a constant stops this from compiling until the new constant is
            // handled here.
            when (googleHealthConnectManager.availabilityState.value) {
                HealthConnectAvailability.READY, HealthConnectAvailability.INSTALLED -> {
                    val success = googleHealthConnectManager.recordMindfulnessSession(data).getOrThrow()
                    success
                }

                HealthConnectAvailability.NOT_INSTALLED, HealthConnectAvailability.NOT_SUPPORTED,
                HealthConnectAvailability.NOT_AVAILABLE -> {
                    false
                }
            }
        }.onFailure { e ->
            when (e) {
                is SecurityException, is IllegalStateException -> {
                    // expected failures are not logged
                }
                else -> Log.e(
                    "RecordMindfulnessSessionUseCase",
                    "RecordMindfulnessSessionUseCase failed with unexpected error",
                    e
                )
            }
        }
    }
}
