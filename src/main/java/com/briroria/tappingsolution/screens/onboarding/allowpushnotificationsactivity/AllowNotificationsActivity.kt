/*
 * Asks the user to allow push notifications, either during onboarding or from settings as chosen
 * by an intent extra. On API 33 and later, the enable button requests POST_NOTIFICATIONS through a
 * launcher registered in onCreate. On older versions, or after a denial, it opens the system
 * notification settings instead. onResume refreshes the enabled state and compares it with the
 * value from before the refresh, to catch a permission granted in settings. During onboarding, the
 * paths that leave this screen lead to WelcomeActivity; outside onboarding, back and close just
 * finish.
 */
package com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.components.AllowNotificationsScreen
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
import dagger.hilt.android.AndroidEntryPoint
import app.notifications.AllowNotificationsViewModel

@AndroidEntryPoint
class AllowNotificationsActivity : Hilt_AllowNotificationsActivity() {
    companion object {
        private const val IS_ONBOARDING = "IS_ONBOARDING"
    }

    /**
     * Must be registered during onCreate, because registerForActivityResult is not allowed once
     * the activity has reached STARTED.
     */
    lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

    var isOnboarding = true
    val viewModel: AllowNotificationsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        // The default true applies only when there are no extras at all, because Bundle.getBoolean
        // returns false for an absent key when a bundle exists.
        isOnboarding = intent.extras?.getBoolean(IS_ONBOARDING) ?: true

        // During onboarding, back records a non-dismissed exit and moves on to Welcome rather than
        // returning to the previous screen.
        onBackPressedDispatcher.addCallback {
            if (isOnboarding) {
                viewModel.trackDismissal(false)
                navigateToWelcome()
            } else {
                finish()
            }
        }

        val analytics = viewModel.analyticsManager
        if (isOnboarding) {
            analytics.amplitude.track("Onboarding Notifications Screen Viewed")
        } else {
            analytics.amplitude.track("Settings Notifications Screen Viewed")
        }

        // The result lambda receives whether the permission was granted: a grant refreshes the
        // stored status and continues to Welcome, while a denial opens the settings page so the
        // user can enable notifications there.
        notificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            if (isGranted) {
                viewModel.updateNotificationStatus()
                navigateToWelcome()
            } else {
                openNotificationSettings()
            }
        }

        setContent {
            AllowNotificationsScreen(
                isOnboarding = isOnboarding,
                onClose = { finish() },
                onDisableClick = {
                    viewModel.trackDisableNotificationsTapped(isOnboarding = isOnboarding)
                    navigateToWelcome()
                },
                onEnableClick = {
                    viewModel.trackEnableNotificationsTapped(isOnboarding = isOnboarding)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU).
                        notificationPermissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS,
                        )
                    } else {
                        openNotificationSettings()
                    }
                },
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Must be read before updateNotificationStatus; reading it afterwards would make both
        // values equal and hide the transition. For example, false before and true after leads to
        // Welcome.
        val wasEnabled = viewModel.notificationsEnabledState.enabled.value

        viewModel.updateNotificationStatus()

        val isNowEnabled = viewModel.notificationsEnabledState.enabled.value

        // If the user just granted permissions from settings and this is onboarding, navigate to welcome
        if (isOnboarding && !wasEnabled && isNowEnabled) {
            navigateToWelcome(isDismissed = false)
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK starts Welcome in a fresh task and removes this activity and
     * everything beneath it, so finish is not called here.
     */
    fun navigateToWelcome(isDismissed: Boolean = false) {
        viewModel.trackDismissal(isDismissed)

        val intent =
            Intent(this, WelcomeActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        startActivity(intent)
    }

    /**
     * Tries the app's own notification settings page first; if starting it throws, it falls back
     * to the general app details screen for this package.
     */
    fun openNotificationSettings() {
        val notificationIntent = Intent()
        try {
            notificationIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            notificationIntent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            startActivity(notificationIntent)
        } catch (e: Exception) {
            // Fallback to the app details screen
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        }
    }
}
