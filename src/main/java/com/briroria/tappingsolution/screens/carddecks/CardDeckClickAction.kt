/*
 * Curried click handlers for decks. Each layer fixes one argument, and the innermost lambda does
 * the work when invoked.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import androidx.compose.runtime.State
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.decks.domain.CardDeck

val CardDeckActivityClickAction: (Context) -> (CardDeck) -> () -> Unit by lazy {
    { context ->
        { deck ->
            {
                // Every deck opened this way is tagged with the DASHBOARD source.
                CardDeckActivity.newInstance(
                    context = context,
                    deckId = deck.id,
                    source = ScreenViewSource.DASHBOARD
                )
            }
        }
    }
}

val CardDeckButtonAction: (() -> Unit, State<Boolean>) -> () -> Unit by lazy {
    { onClick, isExpandedUserState ->
        {
            // The state is read at click time, not when the handler is built. While it is false,
            // clicks do nothing.
            if (isExpandedUserState.value) {
                onClick()
            }
        }
    }
}
