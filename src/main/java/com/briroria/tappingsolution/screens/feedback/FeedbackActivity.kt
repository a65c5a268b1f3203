package com.briroria.tappingsolution.screens.feedback

import android.os.Build
import android.os.Bundle
import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.screens.composables.AppComposables
import dagger.hilt.android.AndroidEntryPoint
import app.theme.AppTheme

/**
 * FeedbackActivity - Activity for collecting user feedback after meditation session.
 *
 * This activity:
 * - Uses Jetpack Compose for the entire UI (no XML layout)
 * - Displays feedback form with stress level and feedback text input
 */
@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {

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
                // The session and quick tap are Serializable extras. API 33+ has the typed
                // getSerializableExtra overload; the untyped form is deprecated from 33.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("SESSION", Session::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("SESSION") as Session?
                }
            }
            else -> null
        }

        // This is read only when there is no "SESSION" extra. If "QUICK_TAP" is absent too, the
        // screen gets two nulls.
        val quickTap = when (sessionType) {
            "QUICK_TAP" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("QUICK_TAP", QuickTap::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("QUICK_TAP") as QuickTap?
                }
            }
            else -> null
        }

        // Back navigation just finishes this activity and returns no result.
        setContent {
            // The app theme the first commit's content lambda wraps the screen in.
            AppTheme.AppThemeFromPrefs {
                // The lambda's container: the screen on the theme's background (FeedbackComposeLambda).
                AppComposables.ScreenContainer {
                    FeedbackScreen(
                        viewModel = viewModel,
                        session = session,
                        quickTap = quickTap,
                        onNavigateBack = { finish() }
                    )
                }
            }
        }
    }

    companion object {
        /** Opens the feedback screen for a played [session] (the player's end, AudioPlayerComposables). */
        fun start(context: Context, session: Session) {
            context.startActivity(Intent(context, FeedbackActivity::class.java).putExtra("SESSION", session))
        }
    }
}
