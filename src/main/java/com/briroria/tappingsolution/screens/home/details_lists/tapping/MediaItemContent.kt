package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.media.VideoPlayerActivity
import com.briroria.tappingsolution.screens.tiles.TileCard
import com.briroria.tappingsolution.utils.SizeUtils

/**
 * This class represents a media tile.
 * @property context The context that is used to open the video player.
 * @property dle The enum identifying what type of details list the user is currently on.
 * @property visibleState True if the user has premium access.
 * @property upgradeState Set to true when a user without premium access selects premium media.
 */
internal class MediaItemContent(
    private val context: Context,
    private val dle: DetailsListEnum,
    private val visibleState: MutableState<Boolean>,
    private val upgradeState: MutableState<Boolean>
) : @Composable (Modifier, Int, TappingMedia) -> Unit {

    private fun openOrUpgrade(
        tappingMedia: TappingMedia,
        context: Context,
        dle: DetailsListEnum,
        visibleState: MutableState<Boolean>,
        upgradeState: MutableState<Boolean>
    ) {
        // Free media and premium users go straight to the video player. Otherwise only the upgrade
        // flag is set and nothing is opened.
        if (!tappingMedia.isMediaFree && !visibleState.value) {
            upgradeState.value = true
        } else {
            // The current list type's source travels with the media id to the player.
            VideoPlayerActivity.openVideo(context, tappingMedia.mediaId, dle.source)
        }
    }

    @Composable
    override fun invoke(
        modifier: Modifier,
        index: Int,
        tappingMedia: TappingMedia
    ) {
        val title = tappingMedia.mediaTitle
        val isNew = tappingMedia.isMediaNew
        val isFree = tappingMedia.isMediaFree
        val duration = stringResource(
            R.string.tile_length,
            SizeUtils.formatDuration(tappingMedia.mediaLengthSec)
        )
        val sessionAuthor = tappingMedia.mediaAuthorName
        val imageUrl = tappingMedia.mediaImageUrl
        // Reading the state here makes the tile recompose when premium access changes.
        val isPremiumUser = visibleState.value
        // Keyed on the media, context and list type. The state holders are read only when clicked,
        // so premium changes take effect without rebuilding the lambda.
        val onSelect = remember(tappingMedia, context, dle) {
            { openOrUpgrade(tappingMedia, context, dle, visibleState, upgradeState) }
        }
        TileCard(
            modifier = modifier,
            isPremiumUser = isPremiumUser,
            sessionMedia = tappingMedia,
            title = title,
            duration = duration,
            sessionAuthor = sessionAuthor,
            imageUrl = imageUrl,
            index = index,
            showNewBadge = isNew,
            showPremiumBadge = isFree,
            onSelect = onSelect
        )
    }
}
