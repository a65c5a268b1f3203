/*
 * Shows a horizontally scrolling row of topic items, one per string in items, with 16dp top
 * padding, 4dp gaps and side padding from Dimens. AnimatedContent supplies the LazyRow and hands
 * its scope to the companion's buildRow, which can fill any LazyListScope.
 */
package com.briroria.tappingsolution.screens.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.enums.SearchMethodEnum
import com.briroria.tappingsolution.screens.composables.SearchTopicItem
import dimens.Dimens

/**
 * Holds the topic strings and the view model that receives each click.
 */
class CondensedScreenContent(
    private val items: List<String>,
    private val viewModel: SearchScreenViewModel,
) {
    @Composable
    fun AnimatedContent(scope: AnimatedVisibilityScope) {
        LazyRow(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            contentPadding = PaddingValues(horizontal = Dimens.horizontalPadding()),
        ) {
            // Passing this row's own scope makes buildRow add its items to this LazyRow.
            buildRow(list = items, viewModel = viewModel, this)
        }
    }

    companion object {
        /**
         * Appends one item per list entry to the given scope, so an empty list adds nothing and
         * three topics add three items.
         */
        fun buildRow(list: List<String>, viewModel: SearchScreenViewModel, lazyRow: LazyListScope) {
            buildLazyRow(list, viewModel, lazyRow)
        }

        private fun buildLazyRow(
            list: List<String>,
            viewModel: SearchScreenViewModel,
            lazyRow: LazyListScope,
        ) {
            // With count set to list.size, each index runs from zero to size minus one.
            lazyRow.items(
                count = list.size,
            ) { index ->
                val topic = list[index]
                // Selecting a topic runs a search for it and reports the selection
                SearchTopicItem(
                    topic = topic,
                    onClick = {
                        viewModel.performSearch(
                            searchQuery = topic,
                            searchMethod = SearchMethodEnum.SEARCH_TOPICS,
                        )
                        viewModel.onTopicSelected(topic)
                    },
                )
            }
        }
    }
}
