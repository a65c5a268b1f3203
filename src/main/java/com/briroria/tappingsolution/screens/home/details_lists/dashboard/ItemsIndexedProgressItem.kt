/*
 * Renders each progress section, a title paired with its Progress entries, as an expanded progress
 * tile.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.models.meditations.progress.Progress
import com.briroria.tappingsolution.screens.tiles.ProgressExpandedTile
import liststate.DetailsListState

/**
 * Elements must be a Pair with a String first. If the second is not a list, an empty list is used.
 * The first three indices pass true. Only index progressSections.size - 1 is marked last, for
 * example index 3 when there are 4 sections.
 */
internal fun <T> ItemsIndexedProgressItem(
    items: List<T>,
    state: DetailsListState
): @Composable LazyItemScope.(index: Int) -> Unit = { index: Int ->
    val pair = items[index] as Pair<*, *>
    val title = pair.first as String
    val progressList = (pair.second as? List<*>)?.map { it as Progress }
    ProgressExpandedTile(
        Modifier.fillMaxWidth(),
        index < 3,
        title,
        progressList ?: emptyList(),
        index == state.progressSections.size - 1
    )
}
