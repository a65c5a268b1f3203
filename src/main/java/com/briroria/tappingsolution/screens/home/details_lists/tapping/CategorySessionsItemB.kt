/*
 * Draws one item of a lazy row of tapping subcategories: each index gets a SubCategoryTile with
 * the subcategory's title and image, and a click handler remembered per subcategory and context.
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

internal class CategorySessionsItemB(
    private val items: List<TappingSubCategory>,
    private val context: Context,
    private val tileWidth: State<Dp>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val category = items[index]
        // The width is read from tileWidth during composition, so a change to that State
        // recomposes the tile at the new width. The session count is the size of the sessions
        // list, so 4 sessions show 4.
        SubCategoryTile(
            modifier = Modifier.width(tileWidth.value),
            title = category.getSubCategoryTitle(),
            numberOfSessions = category.sessions.size,
            imageUrl = category.getSubCategoryImage().orEmpty(),
            position = index,
            onClick = remember(category, context) { SubCategoryClickHandler(category, context) }
        )
    }
}
