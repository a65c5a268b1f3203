/*
 * Renders a section subtitle in a lazy list, taking the title resource id and text size from a
 * DetailsListState. The text uses the theme's subtitleColor. No modifier is passed, so its width
 * follows ItemTitleText's default.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.screens.composables.ItemTitleText
import details.DetailsListState
import theme.subtitleColor

internal class SectionSubtitleContent(
    private val state: DetailsListState
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        with(scope) {
            renderSubtitle()
        }
    }

    @Composable
    private fun LazyItemScope.renderSubtitle() {
        ItemTitleText(
            title = stringResource(state.titleResId()),
            size = state.size(),
            color = MaterialTheme.colors.subtitleColor
        )
    }
}
