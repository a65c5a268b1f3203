/*
 * Handles a tap on a downloaded media tile by branching on the action's ordinal: 0 toggles the
 * favorite, 1 stores the media and raises the paywall flag, and 2 opens a screen chosen by media
 * type. Results go back to the UI only through the shared MutableState holders passed to the
 * constructor, since this class keeps no state of its own.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import app.analytics.ComingFromProvider
import android.content.Context
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.home.challenges.ChallengeToggleAction
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity

/**
 * Handles [TileAction] for downloaded media tiles.
 */
class DownloadedMediaTileActionHandler(
    val download: DownloadedTappingMedia,
    val context: Context,
    val sourceId: Int,
    val actionHandler: DashboardDetailsListViewModel,
    val favoriteState: MutableState<Boolean>,
    val selectedMediaState: MutableState<Any?>,
    val showPaywallState: MutableState<Boolean>
) : Function1<TileAction, Unit> {
    override fun invoke(action: TileAction) {
        // Branches on the enum ordinal, not the constant, so reordering TileAction entries changes
        // which branch runs. Any ordinal above 2 throws.
        when (action.ordinal) {
            0 -> {
                // isFavorite is the flag as it stands before the toggle, and the media counts as
                // premium-locked exactly when it is not free. favoriteState also goes into the
                // callback.
                actionHandler.toggleMediaFavorite(
                    mediaId = download.media.mediaId,
                    mediaType = MediaTypes.fromType(download.media.mediaType),
                    mediaTitle = download.media.mediaTitle,
                    isFavorite = favoriteState.value,
                    isPremiumLocked = !download.media.isMediaFree,
                    callback = ChallengeToggleAction(
                        3,
                        favoriteState
                    ))
            }

            1 -> {
                // The media is stored before the paywall flag is raised, so both values are
                // already set when the flag is observed.
                selectedMediaState.value = download.media
                showPaywallState.value = true
            }

            2 -> {
                // The raw type is resolved through MediaTypes.fromType and then matched by
                // ordinal. Ordinals 0 and 1 have their own screens, and every other type falls
                // through to session details with sourceId.
                when (MediaTypes.fromType(download.media.mediaType).ordinal) {
                    0 -> AudiobookChaptersActivity.start(
                        download.media.mediaId,
                        context
                    )

                    // Unlike the chapters call, this call takes context first and also passes the
                    // current coming-from value.
                    1 -> DailyInspirationActivity.start(
                        context,
                        download.media.mediaId, ComingFromProvider.getComingFrom()
                    )

                    else -> SessionDetailsActivity.start(
                        context, download.media.mediaId,
                        sourceId
                    )
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
