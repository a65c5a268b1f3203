package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.toTappingMedia
import com.briroria.tappingsolution.screens.home.details_lists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.tiles.TileCard
import com.briroria.tappingsolution.utils.DurationUtils
import com.briroria.tappingsolution.utils.SizeUtils

/**
 * This class is a session tile of a category's session list.
 * @property density The density used to convert the measured tile height to dp.
 * @property isPremium True if the user has premium access.
 * @property context The context used to open the session details.
 * @property dpState Receives the measured height of this tile in dp.
 */
internal class SessionTileContent(
    private val density: Density,
    private val isPremium: Boolean,
    private val context: Context,
    private val dpState: MutableState<Dp>
) : @Composable (Modifier, Int, Session?) -> Unit {

    @Composable
    override fun invoke(modifier: Modifier, index: Int, item: Session?) {
        // The list must never pass a null item here, because the cast throws rather than rendering
        // an empty tile.
        val session = item as Session
        // Chained before the caller's modifier, so the measured height includes the caller's
        // padding and size. The callback is remembered per density, so a new lambda isn't built on
        // each recomposition. At density 2.0, a 100 px tile gives (100 + 6) / 2 = 53 dp.
        val modifier = Modifier.onGloballyPositioned(
            remember(density) {
                { layoutCoordinates: LayoutCoordinates ->
                    // Stores the tile height plus 6 px, converted to dp.
                    dpState.value = with(density) { (layoutCoordinates.size.height + 6).toDp() }
                }
            }
        ) then modifier
        val categoryTitle = session.categoryTitle
        val title = session.sessionName.orEmpty()
        val isNew = session.isNew
        val isFree = session.isFree
        // A missing length is treated as zero seconds, so the tile still shows a duration.
        val duration =
            stringResource(
                R.string.tile_length,
                SizeUtils.formatDuration(DurationUtils.orZero(session.sessionLengthInSec))
            )
        val sessionAuthor = session.sessionAuthor?.authorName.orEmpty()
        val imageUrl = session.imageUrl
        val sessionMedia = session.toTappingMedia()
        // Keyed on session and index so that, after the list changes, a click opens the item now
        // at this position.
        val onSelect =
            remember(context, session, index) {
                { SessionDetailsActivity.openSession(context, session, index) }
            }
        TileCard(
            modifier = modifier,
            isPremiumUser = isPremium,
            sessionMedia = sessionMedia,
            title = title,
            duration = duration,
            sessionAuthor = sessionAuthor,
            imageUrl = imageUrl,
            index = index,
            showNewBadge = isNew,
            showPremiumBadge = isFree,
            showLoudspeakerIcon = false,
            category = categoryTitle,
            onSelect = onSelect
        )
    }
}
