package com.briroria.tappingsolution.screens.feedback

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import dagger.hilt.android.AndroidEntryPoint

/**
 * FeedbackActivity - Activity for collecting user feedback after meditation session.
 *
 * This activity:
 * - Uses Jetpack Compose for the entire UI (no XML layout)
 * - Displays feedback form with stress level and feedback text input
 */
@AndroidEntryPoint
class FeedbackActivity : ComponentActivity() {

    private val viewModel: FeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Without a session extra the screen is treated as a quick tap
        val sessionType = if (intent.hasExtra("SESSION")) "SESSION" else "QUICK_TAP"

        // Only one extra is read, chosen by whether "SESSION" exists, so at most one of session
        // and quickTap is non-null. Both are null if the chosen extra is missing or fails to
        // parse.
        val session = when (sessionType) {
            "SESSION" -> {
                // API 33+ has the typed getParcelableExtra overload. Older releases only have the
                // untyped form, which is deprecated from 33, hence the suppression.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("SESSION", Session::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra("SESSION")
                }
            }
            else -> null
        }

        // This is read only when there is no "SESSION" extra. If "QUICK_TAP" is absent too, the
        // screen gets two nulls.
        val quickTap = when (sessionType) {
            "QUICK_TAP" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("QUICK_TAP", QuickTap::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra("QUICK_TAP")
                }
            }
            else -> null
        }

        // Back navigation just finishes this activity and returns no result.
        setContent {
            FeedbackScreen(
                viewModel = viewModel,
                session = session,
                quickTap = quickTap,
                onNavigateBack = { finish() }
            )
        }
    }
}
