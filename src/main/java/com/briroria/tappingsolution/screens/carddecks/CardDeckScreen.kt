package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.theme.AppTheme
import com.briroria.tappingsolution.enums.ScreenViewSource

/**
 * CardDeckActivity's content: the saved theme around the deck's navigation graph, which reads the
 * view model's state on each call. Hiding the upgrade prompt, refreshing the lock state and leaving
 * are CardDeckActivityCallback's kinds 0, 1 and 2.
 */
@Composable
fun CardDeckScreen(viewModel: CardDeckViewModel, cardId: Int?, deckId: Int, source: ScreenViewSource?) {
    val state = viewModel.state.collectAsState()
    val activity = LocalContext.current as CardDeckActivity
    AppTheme.AppThemeFromPrefs {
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
