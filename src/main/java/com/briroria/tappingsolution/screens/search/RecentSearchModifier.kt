/*
 * Builds a click modifier for one recent-search entry. The modifier reruns that entry's stored
 * search text through the view model, tagged as a recent search, and shows no press feedback.
 */
package com.briroria.tappingsolution.screens.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.enums.SearchMethodEnum
import com.briroria.tappingsolution.models.meditations.search.RecentSearches

class RecentSearchModifier(
    private val viewModel: SearchScreenViewModel,
    private val searches: RecentSearches,
) {
    // Clickable without ripple indication that repeats the recent search
    @Composable
    fun applyNoRipple(composed: Modifier): Modifier {
        // remember keeps one interaction source for this call site across recompositions.
        val recentSearchInteractionSource = remember { MutableInteractionSource() }

        return composed.clickable(
            interactionSource = recentSearchInteractionSource,
            indication = null,
            onClick = {
                viewModel.search(
                    searchTerm = searches.searchText,
                    searchMethod = SearchMethodEnum.RECENT_SEARCHES,
                )
            },
        )
    }
}
