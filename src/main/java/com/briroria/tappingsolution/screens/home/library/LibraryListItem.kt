/*
 * Renders one card of the library's horizontal row for the item at itemIndex: subcategory entries
 * become a SubcategoryCard that opens a card deck, and every other media type becomes a
 * QuickTapCard that launches the media. LibraryContent calls it once for each index from 0 until
 * the list size.
 */
package com.briroria.tappingsolution.screens.home.library

import android.content.Context
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cards.QuickTapCard
import cards.SubcategoryCard
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckClickAction
import com.briroria.tappingsolution.screens.home.dashboard.MediaLaunchAction
import com.briroria.tappingsolution.utils.AppUtils
import app.theme.AppTheme

/**
 * itemIndex must lie inside tappingMedia, since an index out of range throws. The index itself,
 * not just the item, is also handed to MediaLaunchAction.
 */
@Composable
fun LibraryListItem(
    tappingMedia: List<TappingMedia>,
    context: Context,
    isLocked: Boolean,
    itemIndex: Int
) {
    val isSubcategory = tappingMedia[itemIndex].mediaType == MediaTypes.SUBCATEGORY.value

    // isLocked is not passed to the subcategory card, so subcategory entries look the same whether
    // locked or not.
    if (isSubcategory) {
        SubcategoryCard(
            Modifier.width(AppTheme.bannerHeight.dp),
            0.dp,
            title = tappingMedia[itemIndex].mediaTitle,
            subItemsCount = tappingMedia[itemIndex].mediaSubItemsCount,
            imageUrl = tappingMedia[itemIndex].mediaImageUrl,
            clickAction = CardDeckClickAction(3, context, tappingMedia[itemIndex])
        )
    } else {
        val isNew = tappingMedia[itemIndex].isMediaNew
        val isFree = tappingMedia[itemIndex].isMediaFree
        val mediaTitle = tappingMedia[itemIndex].mediaTitle
        // formatDurationMinutes is an extension declared in AppUtils, hence the with block. Its
        // result fills the session_duration_text string and is shown as the card's description.
        val mediaLength = stringResource(R.string.session_duration_text, with(AppUtils) { tappingMedia[itemIndex].mediaLengthSec.formatDurationMinutes() })
        val mediaAuthor = tappingMedia[itemIndex].mediaAuthorName
        val mediaImageUrl = tappingMedia[itemIndex].mediaImageUrl

        // isMediaPremium is always false here, whatever the item holds.
        QuickTapCard(
            isLocked = isLocked,
            tappingMedia = tappingMedia[itemIndex],
            mediaTitle = mediaTitle,
            mediaDescription = mediaLength,
            mediaAuthorName = mediaAuthor,
            mediaImageUrl = mediaImageUrl,
            isMediaNew = isNew,
            isMediaFree = isFree,
            isMediaPremium = false,
            clickAction = MediaLaunchAction(context, tappingMedia[itemIndex], itemIndex, 3)
        )
    }
}
