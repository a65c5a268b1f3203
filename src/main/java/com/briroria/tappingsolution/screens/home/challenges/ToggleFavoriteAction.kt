/*
 * Builds a click handler that asks the view model to toggle a challenge's favorite and flips
 * favoriteState through ToggleAction type 0 when the call reports success.
 */
package com.briroria.tappingsolution.screens.home.challenges

import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.models.challenges.Challenge

/**
 * The unchecked cast holds in practice, because type 0 only writes Booleans back.
 */
@Suppress("UNCHECKED_CAST")
fun ToggleFavoriteAction(
    viewModel: ChallengesViewModel,
    challenge: Challenge,
    favoriteState: MutableState<Boolean>
): () -> Unit {
    return {
        // Read at click time, before any flip, so the manager receives the favorite value the user
        // saw.
        val isFavorite = favoriteState.value
        viewModel.toggleFavorite(
            isFavorite,
            challenge,
            ToggleAction(favoriteState as MutableState<Any?>, 0)
        )
    }
}
