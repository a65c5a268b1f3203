/*
 * Returns a LazyList builder that emits one empty-state item, then one item per challenge, then
 * one loading-state item. Both fixed items are added whatever the list holds, so an empty list
 * still yields two items.
 */
package com.briroria.tappingsolution.screens.home.challenges

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import com.briroria.tappingsolution.models.challenges.Challenge

/**
 * Builds the row content for a list of challenges.
 */
fun ChallengesRowContent(
    challengesState: State<List<Challenge>>,
    context: Context,
    viewModel: ChallengesViewModel,
): LazyListScope.() -> Unit {
    return {
        item {
            emptyStateContent()
        }

        // Challenge items
        val items = challengesState.value.toList()
        // The list is snapshotted once per builder run, so count and the indices given to
        // ChallengeListItem come from the same copy. A null key keys items by position, and a null
        // contentType puts every item in one type.
        items(
            count = items.size,
            key = null,
            contentType = { index -> null }
        ) { index ->
            ChallengeListItem(items, context, viewModel).invoke(this, index, currentComposer, 0)
        }

        item {
            loadingStateContent()
        }
    }
}
