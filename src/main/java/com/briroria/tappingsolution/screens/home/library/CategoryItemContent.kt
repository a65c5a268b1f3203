package com.briroria.tappingsolution.screens.home.library

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g_2.composed
import androidx.compose.ui.Modifier
import app.compose.tiles.CategoryCard
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity

/**
 * One cell of the library's category grid (written from LibraryContentComposable, which hands it
 * to AppComposables.CategoryGrid): the category's card; a tap opens the category's session list.
 */
class CategoryItemContent(
    private val viewModel: LibraryViewModel,
    private val context: Context,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(item: Any?, composer: Composer, changed: Int) = composed(composer) {
        val category = item as TappingMedia
        CategoryCard(
            modifier = Modifier,
            categoryTitle = category.mediaTitle,
            backgroundUrl = category.mediaImageUrl,
            numberOfSessions = category.mediaSubItemsCount,
            isVideo = false,
            onClick = {
                DetailsListActivity.startWithCategory(context, "tappingLibrary", category.mediaId, false, false)
            },
        )
    }
}
