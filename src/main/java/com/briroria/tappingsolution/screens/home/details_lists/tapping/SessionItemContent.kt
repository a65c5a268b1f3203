/*
 * Renders one session as a tile card and decides what a tap on it does. invoke reads the display
 * fields from a nullable Session, using empty text or false for missing values, and passes a
 * remembered click lambda to TileCard. On a tap, openOrUpgrade either raises upgradeState or opens
 * the session details with the tile's index. The lambda holds the state objects and reads
 * visibleState at tap time, so it sees the current premium flag.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.toTappingMedia
import com.briroria.tappingsolution.screens.home.details_lists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.tiles.TileCard
import com.briroria.tappingsolution.utils.BooleanUtils
import com.briroria.tappingsolution.utils.SizeUtils

/**
 * This class represents a session tile.
 * @property context The context that is used to open the session details.
 * @property visibleState True if the user has premium access.
 * @property upgradeState Set to true when a user without premium access selects a premium session.
 */
internal class SessionItemContent(
    private val context: Context,
    private val visibleState: MutableState<Boolean>,
    private val upgradeState: MutableState<Boolean>
) : @Composable (Modifier, Int, Session?) -> Unit {

    private fun openOrUpgrade(
        tappingSession: Session?,
        context: Context,
        index: Int,
        visibleState: MutableState<Boolean>,
        upgradeState: MutableState<Boolean>
    ) {
        // A null isFree counts as not free. So a non-premium user tapping such a tile only sets
        // the upgrade flag, while premium users always reach the details screen.
        if (!BooleanUtils.orFalse(tappingSession?.isFree) && !visibleState.value) {
            upgradeState.value = true
        } else {
            SessionDetailsActivity.openSession(context, tappingSession!!, index)
        }
    }

    @Composable
    override fun invoke(modifier: Modifier, index: Int, tappingSession: Session?) {
        val title = tappingSession?.sessionName.orEmpty()
        val isNew = BooleanUtils.orFalse(tappingSession?.isNew)
        val isFree = BooleanUtils.orFalse(tappingSession?.isFree)
        // When the session length is null, an empty string is formatted into the tile_length
        // resource instead of a duration.
        val duration = stringResource(
            R.string.tile_length,
            tappingSession?.sessionLengthInSec?.let { seconds -> SizeUtils.formatDuration(seconds) }.orEmpty()
        )
        val sessionAuthor = tappingSession?.sessionAuthor?.authorName.orEmpty()
        val imageUrl = tappingSession?.imageUrl.orEmpty()
        val isPremiumUser = visibleState.value
        val sessionMedia = tappingSession!!.toTappingMedia()
        // Keyed on session, context and index so the lambda is rebuilt when the tile shows a
        // different item.
        val onSelect = remember(tappingSession, context, index) {
            { openOrUpgrade(tappingSession, context, index, visibleState, upgradeState) }
        }
        TileCard(
            modifier = modifier,
            isPremiumUser = isPremiumUser,
            sessionMedia = sessionMedia,
            title = title,
            duration = duration,
            sessionAuthor = sessionAuthor,
            imageUrl = imageUrl,
            index = index,
            showNewBadge = isNew,
            showPremiumBadge = isFree,
            showLoudspeakerIcon = false,
            onSelect = onSelect
        )
    }
}
