/*
 * Renders a full-width title row for a lazy list item. The DetailsListState supplies both the
 * string resource id and the text size. The colour is passed as Color.Unspecified, which leaves
 * the choice to ItemTitleText.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.screens.composables.ItemTitleText
import details.DetailsListState

internal class ItemTitleContent(
    private val state: DetailsListState
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        with(scope) {
            renderTitle()
        }
    }

    @Composable
    private fun LazyItemScope.renderTitle() {
        // stringResource resolves the id during composition, so titleResId must name an existing
        // string resource.
        ItemTitleText(
            title = stringResource(state.titleResId()),
            modifier = Modifier.fillMaxWidth(),
            size = state.size(),
            color = Color.Unspecified
        )
    }
}
