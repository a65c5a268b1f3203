package com.briroria.tappingsolution.screens.settings.suggestion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelProvider
import app.theme.AppTheme

/**
 * The suggest-topic activity's content (written from SuggestTopicActivity's call; the first
 * commit's SuggestTopicContent.java is the same body on shrinker names): the screen in the app
 * theme, on the activity's view model from the DI graph; back closes the activity.
 */
class SuggestTopicActivityContent(private val activity: SuggestTopicActivity, private val variant: Int) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        AppTheme.AppThemeFromPrefs {
            SuggestTopicScreen(onBack = { activity.finish() }, viewModel = ViewModelProvider(activity)[SuggestTopicViewModel::class.java])
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as Function2<Composer, Int, Unit>)(composer, changed)
}
