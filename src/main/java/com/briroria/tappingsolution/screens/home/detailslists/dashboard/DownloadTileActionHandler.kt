/*
 * Handles tile actions for one downloaded media item, fixed at construction: it opens a screen on
 * click, toggles the favorite flag, or signals a deletion. Unlike the dashboard handler, it keeps
 * the favorite flag in flagState rather than on the media. Only audiobooks and daily inspirations
 * get their own screens; every other type opens session details with index. Deletion is only
 * signalled through selectedMedia and visibleFlag; removing the item is left to whatever observes
 * those states.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.analytics.AnalyticsTracker
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.models.tapping.TappingMedia

/**
 * Open the relevant media modal or player activity, due to users tapping a tile in the downloads tab.
 */
class DownloadTileActionHandler(
    private val media: DownloadedTappingMedia,
    private val context: Context,
    private val index: Int,
    private val viewModel: DashboardDetailsListViewModel,
    private val flagState: MutableState<Boolean>,
    private val selectedMedia: MutableState<TappingMedia?>,
    private val visibleFlag: MutableState<Boolean>
) : (TileAction) -> Unit {
    override fun invoke(action: TileAction) {
        when (action) {
            TileAction.CLICK -> {
                when (MediaTypes.fromString(media.media.mediaType)) {
                    MediaTypes.AUDIOBOOK -> {
                        // ShowCopiedToastAction is passed as the showedToast callback; when
                        // invoked, it toasts the audiobook load error text.
                        AudiobookChaptersActivity.show(
                            context = context,
                            mediaId = media.media.mediaId,
                            showedToast = ShowCopiedToastAction(context)
                        )
                    }
                    MediaTypes.DAILY_INSPIRATION -> {
                        DailyInspirationActivity.open(
                            context = context,
                            dailyInspirationID = media.media.mediaId,
                            dashboardTypeArray = AnalyticsTracker.dashboard.getContent()
                        )
                    }
                    else -> {
                        SessionDetailsActivity.show(
                            context,
                            media.media.mediaId,
                            index
                        )
                    }
                }
            }
            TileAction.FAVORITE -> {
                // isFavorite comes from flagState, so the value sent is what the tile currently
                // shows. DownloadToggleCallback flips flagState only when toggleMediaFavorite
                // calls it with true.
                viewModel.toggleMediaFavorite(
                    mediaId = media.media.mediaId,
                    mediaType = MediaTypes.fromString(media.media.mediaType),
                    name = media.media.mediaTitle,
                    isFavorite = flagState.value,
                    isPremium = !media.media.isMediaFree,
                    onFavoriteChanged = DownloadToggleCallback(flagState)
                )
            }
            TileAction.DELETE -> {
                // The media is recorded in the shared selection before visibleFlag is raised, so
                // anything that reacts to visibleFlag finds the item already selected.
                selectedMedia.value = media.media
                visibleFlag.value = true
            }
        }
    }
}
