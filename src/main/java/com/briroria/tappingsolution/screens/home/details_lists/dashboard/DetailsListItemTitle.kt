/*
 * Draws a section heading inside a lazy list item. The text comes from the section's string
 * resource id and spans the full width; the section's titleStyle is passed as the bias, and the
 * color is the theme's titleTextColor.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.screens.composables.ItemTitleText
import sections.DetailsListSection
import theme.titleTextColor

internal class DetailsListItemTitle(
    private val state: DetailsListSection
) {
    @Composable
    operator fun invoke(items: LazyItemScope) {
        ItemTitleText(
            title = stringResource(state.titleResId),
            modifier = Modifier.fillMaxWidth(),
            biasText = state.titleStyle,
            color = MaterialTheme.colors.titleTextColor,
        )
    }
}
