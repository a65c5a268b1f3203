/*
 * Hosts a Compose upgrade-trial screen plus companion helpers that route the onboarding flow
 * around it. launchIfEligible opens this screen at once when general info is already cached.
 * Otherwise it asks the GeneralInfoLoader instance to fetch it and, on success, starts
 * UpgradeTrialActivity with the same origin. launchNextScreen picks the following screen from the
 * notification setting and closes the calling activity. onCreate turns off system-window fitting
 * and renders WelcomeVideoCallbacks inside ScaffoldComposable with the activity's
 * UpgradeViewModel.
 */
package com.briroria.tappingsolution.screens.upgrade

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowCompat
import com.briroria.tappingsolution.models.GeneralInfoData
import com.briroria.tappingsolution.screens.onboarding.allowPushNotificationsActivity.AllowNotificationsActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
import ui.ScaffoldComposable
import viewmodel.UpgradeViewModel
import data.GeneralInfoLoader
import callback.ResultCallback

class SecondUpgradeTrialActivity : ComponentActivity() {
    private val viewModel: UpgradeViewModel by viewModels()

    companion object {
        fun launch(context: Context, comingFrom: String) {
            val intent = Intent(context, SecondUpgradeTrialActivity::class.java).apply {
                // If an instance is already on the back stack, the activities above it are cleared
                // and that instance is reused rather than a second copy being stacked. The origin
                // travels as the coming_from extra.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("coming_from", comingFrom)
            }
            context.startActivity(intent)
        }

        fun launchIfEligible(context: Context, comingFrom: String) {
            GeneralInfoLoader.Companion.apply {
                if (cachedGeneralInfo() != null) {
                    launch(context, comingFrom)
                } else {
                    // If getInstance returns null, or the fetch reports an error, nothing is
                    // launched and the call ends silently.
                    getInstance()?.fetchGeneralInfo(true, object : ResultCallback<GeneralInfoData> {
                        override fun onSuccess(data: GeneralInfoData) {
                            UpgradeTrialActivity.launch(context, comingFrom)
                        }

                        override fun onError(error: Error) = Unit
                    })
                }
            }
        }

        /**
         * Navigates to the next screen in the onboarding flow.
         * Routes to Welcome screen if notifications are enabled, otherwise to Allow Notifications screen.
         * @param context The context to use for starting the next activity
         */
        fun launchNextScreen(context: Context) {
            val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            val nextActivity = if (notificationsEnabled) {
                WelcomeActivity::class.java
            } else {
                AllowNotificationsActivity::class.java
            }
            context.startActivity(Intent(context, nextActivity))

            // If context is an activity then finish the activity
            (context as? Activity)?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content now draws behind the status and navigation bars, so the composables must apply
        // the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            ScaffoldComposable {
                WelcomeVideoCallbacks(
                    viewModel = viewModel
                )
            }
        }
    }
}
