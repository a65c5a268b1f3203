/*
 * Draws one sub-category tile inside a lazy list, taking its display values from the sub-category
 * at a given position. A missing title or author becomes an empty string. Duration and progress
 * pass through orDefault when audiobookProgress or the field is absent. The invoke operator is
 * composable, so an items block can call it with its item scope and index.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.utils.orDefault
import components.SubCategoryItem

/**
 * Renders the sub-category at the given index as a tile with its title, author, image,
 * total duration and the user's progress.
 */
class LazySubCategoryItemRenderer(
    private val subCategories: List<TappingSubCategory>,
    private val context: Context
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside the range of subCategories throws here.
        val category = subCategories[index]
        val itemUrl = category.imageUrl
        val itemTitle = category.subCategoryTitle ?: ""
        val itemAuthor = category.audiobookProgress?.author?.authorName ?: ""
        val duration = category.audiobookProgress?.totalDuration.orDefault()
        val progress = category.audiobookProgress?.subcategoryProgress.orDefault()
        val modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight()
        // Keyed on context and category, so a recomposition for the same category reuses the
        // callback instead of building a new one.
        val updateItem = remember(context, category) {
            SubCategoryItemRendererImplementation(context, category)
        }

        SubCategoryItem(
            imageUrl = itemUrl,
            title = itemTitle,
            author = itemAuthor,
            duration = duration,
            progress = progress,
            modifier = modifier,
            updateItem = updateItem
        )
    }
}
