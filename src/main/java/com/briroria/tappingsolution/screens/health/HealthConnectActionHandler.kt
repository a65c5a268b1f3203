/*
 * Runs one of four Health Connect button actions, chosen by actionIndex. The payload is a Context
 * for indexes 0 to 2 and a permission launcher for any other index. Index 0 disconnects, opens
 * settings and finishes, while index 1 resets to idle and opens settings but keeps the screen.
 * Index 2 opens the Play Store listing and finishes, and any other index requests permissions.
 */
package com.briroria.tappingsolution.screens.health

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import com.briroria.tappingsolution.enums.HealthConnectAvailability

internal class HealthConnectActionHandler(
        private val activity: GoogleHealthConnectActivity,
        private val payload: Any?,
        private val actionIndex: Int
    ) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
                0 -> {
                  // For indexes 0 to 2, a payload that is not a Context makes this cast throw
                  // ClassCastException.
                  val ctx = payload as Context
                  activity.viewModel.disconnectFromHealthConnect()
                  activity.viewModel.trackScreenDismissed("Disconnect")
                  GoogleHealthConnectActivity.openHealthConnectSettings(ctx)
                  // Finishes right after starting settings, so the user does not land back on this
                  // screen.
                  activity.finish()
                }
                1 -> {
                  val ctx = payload as Context
                  activity.viewModel.setUiState(HealthConnectStateToggle.idle)
                  activity.viewModel.trackScreenDismissed("Request Access")
                  // No finish here, so this screen stays under settings in the back stack.
                  GoogleHealthConnectActivity.openHealthConnectSettings(ctx)
                }
                2 -> {
                  val ctx = payload as Context
                  activity.viewModel.setUiState(HealthConnectStateToggle.idle)
                  activity.viewModel.trackScreenDismissed("Request Access")
                  try {
                    val intent =
                      Intent(Intent.ACTION_VIEW).apply {
                        // setPackage limits the intent to the Play Store app. If that app is
                        // missing, startActivity throws ActivityNotFoundException and the web URL
                        // is tried instead.
                        data = Uri.parse("market://details?id=com.google.android.apps.healthdata")
                        setPackage("com.android.vending")
                      }
                    ctx.startActivity(intent)
                  } catch (e: Exception) {
                    Log.e("GoogleHealthConnectActivity", "Failed to open Play Store app, trying web version", e)
                    try {
                      val intent =
                        Intent(Intent.ACTION_VIEW).apply {
                          data =
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.healthdata")
                        }
                      ctx.startActivity(intent)
                    } catch (e2: Exception) {
                      // A failed web fallback is only logged, and the activity still finishes
                      // below.
                      Log.e("GoogleHealthConnectActivity", "Failed to open Play Store web version", e2)
                    }
                  }
                  activity.finish()
                }
                else -> {
                  @Suppress("UNCHECKED_CAST")
                  val launcher =
                    payload as
                      ManagedActivityResultLauncher<Set<String>, Map<String, Boolean>>
                  if (
                    activity.viewModel.healthConnectManager.availability.value == HealthConnectAvailability.INSTALLED
                  ) {
                    // The count rises before the launch, so a launch that throws still counts as
                    // an attempt.
                    activity.viewModel.incrementRetryCount()
                    try {
                      launcher.launch(activity.viewModel.requiredPermissions)
                    } catch (e: Exception) {
                      Log.e("GoogleHealthConnectActivity", "onRequestAccessClick: Failed to launch permissions", e)
                      activity.viewModel.setUiState(HealthConnectStateUnavailable.unavailable)
                    }
                  } else {
                    Log.w("GoogleHealthConnectActivity", "onRequestAccessClick: Health Connect not available on device")
                    activity.viewModel.setUiState(HealthConnectStateUnavailable.unavailable)
                  }
                }
            }
    }
}
