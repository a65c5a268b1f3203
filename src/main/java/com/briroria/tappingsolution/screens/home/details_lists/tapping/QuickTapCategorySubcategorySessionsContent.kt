/*
 * Draws a quick taps section as animated-visibility content: a title with the subcategory count,
 * then a horizontal lazy row with one tile per subcategory. The row body comes from buildRow,
 * which pairs QuickTapSessionsContentType and QuickTapSessionsItem over the same copy of the list,
 * so both look up entries by the index the row hands them. The animation scope is received but
 * never read.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.ItemTitleText
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import theme.screenHorizontalPadding
import theme.sectionTitle
import theme.tileSpacing

internal class QuickTapCategorySubcategorySessionsContent(
    private val list: List<TappingSubCategory>,
    private val context: Context,
    private val tileWidth: State<Dp>,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column {
            // The count is wrapped in parentheses, so a list of 3 subcategories shows "(3)" beside
            // the title.
            ItemTitleText(
                title = stringResource(R.string.quick_taps_with_count),
                count = "(${list.size})",
                textStyle = MaterialTheme.typography.sectionTitle,
                showCount = true
            )

            // Vertical padding comes before clipToBounds, so tiles are clipped to the padded area.
            // The horizontal contentPadding insets the first and last tile while still letting
            // scrolled tiles reach the edges.
            LazyRow(
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .clipToBounds()
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentPadding = PaddingValues(horizontal = screenHorizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(tileSpacing),
            ) {
                buildRow(list, context, tileWidth)
            }
        }
    }

    companion object {
        internal fun LazyListScope.buildRow(
            list: List<TappingSubCategory>,
            context: Context,
            tileWidth: State<Dp>,
        ) {
            // Copies the list so the count and both index lambdas read one snapshot, even if the
            // caller's list is mutable and changes later.
            val items = list.toList()

            // With a null key, items are identified by their position, and all of them share the
            // null content type.
            items(
                count = items.size,
                key = null,
                contentType = QuickTapSessionsContentType(items),
                itemContent = QuickTapSessionsItem(items, context, tileWidth)
            )
        }
    }
}
