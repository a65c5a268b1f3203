/*
 * Draws one item of the quick taps row: each index gets a SubCategoryTile whose count is the
 * number of quick taps in that subcategory rather than its sessions. Clicking it opens the
 * category details list for the subcategory's id.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.tiles.SubCategoryTile
import com.briroria.tappingsolution.utils.DurationUtils

internal class QuickTapSessionsItem(
    private val items: List<TappingSubCategory>,
    private val context: Context,
    private val tileWidth: State<Dp>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val category = items[index]
        // The handler is remembered on context and category, so recomposition reuses it until
        // either changes. The width follows tileWidth as it updates.
        SubCategoryTile(
            modifier = Modifier.width(tileWidth.value),
            title = category.getSubCategoryTitle(),
            numberOfSessions = DurationUtils.orZero(category.getQuickTaps()?.size),
            imageUrl = category.getSubCategoryImage().orEmpty(),
            position = index,
            onClick = remember(context, category) { CategoryClickHandler(context, category) }
        )
    }
}
