/*
 * Builds the recent-searches panel as a composable lambda that runs inside an
 * AnimatedVisibilityScope. A header row pairs the section title with a clear label, and taps on
 * that label go to the caller's onClear. Below it, each entry in searches gets a row with its
 * trimmed text and a close button, and the close button hands that entry's userRecentSearchId to
 * the view model's deleteRecentSearch. The class keeps no state of its own, so it shows exactly
 * the list passed at construction, and any change after a deletion must reach it through a new
 * instance.
 */
package com.briroria.tappingsolution.screens.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.search.RecentSearches
import com.briroria.tappingsolution.utils.withAlpha
import theme.bodyStyle
import theme.horizontalPadding
import theme.secondaryText
import theme.sectionTitleStyle
import theme.titleText

class RecentSearchesContent(
    private val searches: List<RecentSearches>,
    private val onClear: () -> Unit,
    private val model: SearchScreenViewModel,
) {
    /**
     * Stored as a property, so one lambda per instance captures searches, onClear and model; each
     * time it runs, it reads those same constructor values.
     */
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            Modifier.padding(
                start = horizontalPadding,
                top = 32.dp,
                end = horizontalPadding,
                bottom = 8.dp
            ).fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.d()
            ) {
                Text(
                    text = stringResource(R.string.recent_searches),
                    color = MaterialTheme.colors.titleText,
                    style = sectionTitleStyle
                )
                // The clear label is plain Text made clickable, so tapping anywhere on the text
                // routes through invokeCallback to onClear.
                Text(
                    text = stringResource(R.string.recent_searches_clear),
                    color = MaterialTheme.colors.secondaryText,
                    style = sectionTitleStyle,
                    modifier = Modifier.clickable(
                        onClick = { invokeCallback(onClear) }
                    )
                )
            }
            // An empty searches list leaves only the header row, with no placeholder.
            searches.forEach { searchItem ->
                Row(
                    verticalAlignment = Alignment.i(),
                    modifier = Modifier.padding(top = 8.dp)
                        .height(30.dp)
                ) {
                    val name = searchItem.searchText

                    // Only the displayed text is trimmed, so a stored "  anxiety " shows as
                    // "anxiety" while searchItem keeps its original value.
                    val trimName = name.trim().toString()

                    // composed builds the RecentSearchModifier for this particular entry during
                    // composition, and the 12.dp end padding keeps the text clear of the close
                    // button.
                    val modifier = Modifier.composed {
                        RecentSearchModifier(
                            viewModel = model,
                            searches = searchItem
                        ).applyNoRipple(this)
                    }.padding(end = 12.dp)

                    Text(
                        text = trimName,
                        color = withAlpha(
                            color = MaterialTheme.colors.secondaryText,
                            alpha = 0.9f
                        ),
                        style = bodyStyle,
                        modifier = modifier
                    )
                    // The close button works from the entry captured by this loop iteration, so
                    // each row deletes only its own search.
                    IconButton(
                        onClick = {
                            removeRecentSearch(
                                model = model,
                                searches = searchItem
                            )
                        },
                        modifier = Modifier.then(
                            Modifier.size(16.dp)
                        )
                    ) {
                        // A null contentDescription gives the close icon no accessibility label.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
    /**
     * Deletion goes by id alone, and whether the row disappears depends on the caller supplying an
     * updated list.
     */
    private fun removeRecentSearch(
        model: SearchScreenViewModel,
        searches: RecentSearches
    ) {
        val userRecentSearchId = searches.userRecentSearchId
        model.deleteRecentSearch(userRecentSearchId)
    }
    private companion object {
        /**
         * Invokes the callback directly, adding no guard or handling around it.
         */
        fun invokeCallback(function:()->Unit){
            function.invoke()
        }
    }
}
