package com.briroria.tappingsolution.screens.onboarding.attribution

import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import app.theme.AppTheme

@AndroidEntryPoint
class AttributionActivity : Hilt_AttributionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // A missing intent or extra gives an empty list, so the screen always gets a non-null list
        // of options.
        val sourceOptions = intent?.getStringArrayListExtra("attribution_options")?.toList().orEmpty()
        setContent {
            // The app theme wraps the screen.
            AppTheme.AppThemeFromPrefs(updateSystemDefault = true) {
                AttributionScreen(
                    options = sourceOptions,
                    // Onboarding goes on (as the compiled copy of this lambda, l_2's kind 24, does): the
                    // welcome slides when notifications are on, else the notification prompt.
                    onDismiss = { startActivity(Intent(this, if (NotificationManagerCompat.from(this).areNotificationsEnabled()) WelcomeActivity::class.java else AllowNotificationsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)); finish() },
                )
            }
        }
    }
}
