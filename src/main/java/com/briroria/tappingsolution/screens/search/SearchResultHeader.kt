/*
 * Renders a link-style label that switches a result section between collapsed and expanded. The
 * label reads the caller-owned expanded value through isSectionExpanded: collapsed shows view_all
 * formatted with sectionCount, and expanded shows view_less. A click passes through
 * toggleExpanded, which writes back the opposite state, so any other code reading the same
 * expanded value sees the change.
 */
package com.briroria.tappingsolution.screens.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.d0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import theme.linkStyle

class SearchResultHeader(
    private val sectionCount: Int,
    private val expanded: d0_2,
) {
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = if(!isSectionExpanded(expanded)){
                // For example, with sectionCount 12 the view_all string receives 12 as its format
                // argument.
                stringResource(
                    R.string.view_all,
                    sectionCount
                )
            }else{
                stringResource(
                    R.string.view_less
                )
            },
            style = linkStyle.copy(
                color = MaterialTheme.colors.l(),
            ),
            modifier = Modifier
                .padding(
                horizontal = 0.dp,
                vertical = 16.dp
            )
                .clickable(
                    onClick = {
                        toggleExpanded(
                            expanded = expanded
                        )
                    }
                )
        )
    }
    private companion object{
        /**
         * Reads the current state and writes its negation, so consecutive clicks alternate, with
         * true becoming false and then true again.
         */
        fun toggleExpanded(expanded: d0_2){
            setSectionExpanded(expanded, !isSectionExpanded(expanded))
        }
    }
}
