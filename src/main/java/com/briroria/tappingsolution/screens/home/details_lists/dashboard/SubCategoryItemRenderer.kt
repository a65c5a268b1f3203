/*
 * Draws one subcategory tile for a given list index. It takes the title, author, duration and
 * progress from the sorted subcategory at that index and attaches a remembered action handler. It
 * holds no state of its own, so each recomposition reads the item afresh.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted
import com.briroria.tappingsolution.screens.tiles.SubCategoryTile

class SubCategoryItemRenderer(private val items: List<SubCategorySorted>, private val context: Context) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // Throws when the index is outside items.
        val item = items[index]

        val imageUrl = item.imageUrl
        val subcategoryTitle = item.subcategoryTitle
        // Falls back to an empty string when the author or its name is null.
        val author = item.audiobookProgress?.author?.authorName ?: ""
        val subcategoryTotalDuration = item.audiobookProgress.subcategoryTotalDuration.toInt()
        val subcategoryProgress = item.audiobookProgress.subcategoryProgress.toInt()
        val modifier = Modifier
            .padding(vertical = 8.dp, horizontal = 0.dp)
            .fillMaxWidth()
            .wrapContentSize()
        // Built once per context and item pair, so a different item at this index gets a new
        // handler.
        val onTileAction = remember(context, item) { AudiobookChapterTileAction(context, item) }
        SubCategoryTile(
            imageUrl = imageUrl,
            subcategoryTitle = subcategoryTitle,
            author = author,
            totalDuration = subcategoryTotalDuration,
            subcategoryProgress = subcategoryProgress,
            modifier = modifier,
            onTileAction = onTileAction
        )
    }
}
