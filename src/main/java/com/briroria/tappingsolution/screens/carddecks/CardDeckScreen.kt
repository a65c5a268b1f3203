package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.theme.AppTheme
import com.briroria.tappingsolution.enums.ScreenViewSource

/**
 * CardDeckActivity's content: the saved theme (and its ground) around the deck's navigation graph, which reads the
 * view model's state on each call. Hiding the upgrade prompt, refreshing the lock state and leaving
 * are CardDeckActivityCallback's kinds 0, 1 and 2.
 */
@Composable
fun CardDeckScreen(viewModel: CardDeckViewModel, cardId: Int?, deckId: Int, source: ScreenViewSource?) {
    val state = viewModel.state.collectAsState()
    val activity = LocalContext.current as CardDeckActivity
    AppTheme.AppThemeFromPrefs {
        // On the theme's ground: the activity's own window does not follow the saved mode.
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            CardDeckNavigation(
                deckId,
                cardId,
                source,
                viewModel,
                { state.value },
                { CardDeckActivityCallback(activity, 0).invoke() },
                { CardDeckActivityCallback(activity, 1).invoke() },
                { CardDeckActivityCallback(activity, 2).invoke() },
            )
        }
    }
}
