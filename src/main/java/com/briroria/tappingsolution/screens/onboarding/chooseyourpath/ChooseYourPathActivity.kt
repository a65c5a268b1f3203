package com.briroria.tappingsolution.screens.onboarding.chooseyourpath

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import dagger.hilt.android.AndroidEntryPoint
import app.theme.AppTheme

/**
 * Displays a Compose screen that lets the user choose how they want to begin their tapping journey.
 *
 * When a path is selected, the user is sent to
 * [com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioActivity].
 */
@AndroidEntryPoint
class ChooseYourPathActivity : Hilt_ChooseYourPathActivity() {

    val viewModel: ChooseYourPathViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The app theme wraps the screen.
            AppTheme.AppThemeFromPrefs {
                // Keyed on Unit, so the view event fires once when this content first composes, not on
                // recomposition. A recreated activity composes again and fires it again.
                LaunchedEffect(Unit) {
                    viewModel.trackOnboardingPathScreenViewed()
                }
                ChooseYourPathContent(onNext = PathSelectionHandler(this))
            }
        }
    }
}
