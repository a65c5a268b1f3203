/*
 * Opens a tapped recent media item in the screen that fits its type. The captured view models and
 * two Boolean states let invoke launch an activity, request data with success and failure
 * callbacks, or set a premium state to true so the paywall sheet for videos or card decks is
 * shown. Failure callbacks are DashboardFailureLambda instances that show a toast, and a fetched
 * session is opened through SessionClickLambda with sourceId as its view type.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import androidx.compose.foundation.text.input.internal.i0_2
import androidx.compose.runtime.b1_2
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.home.audiobooks.AudiobooksNavigationCallback
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardSeriesViewModel
import com.briroria.tappingsolution.screens.media.VideoPlayerUtils
import intents.SettingsIntents
import app.ui.series.DetailsNavigator

class MediaClickLambda(
    val tappingMedia: TappingMedia,
    val context: Context,
    val viewModel: DashboardViewModel,
    val cardDeckState: CardDeckViewModel,
    val detailsListViewModel: DashboardSeriesViewModel,
    val videoPremiumState: b1_2<Boolean>,
    val cardDeckPremiumState: b1_2<Boolean>,
    val sourceId: Int
) : Function0<Unit> {
    override fun invoke() {
        // Dispatches on the ordinal of the parsed media type
        when (MediaTypes.fromString(tappingMedia.mediaType).ordinal) {
            // Branches match enum ordinals rather than names, so reordering MediaTypes changes the
            // routing; ordinals with no branch here, such as 3 or 5, fall through to the session
            // fetch at the end.
            0 -> {
                // Audiobook chapters
                com.bumptech.glide.d_2.G(tappingMedia.mediaId, context)
            }

            1 -> {
                // The result goes to AudiobooksNavigationCallback kind 1, and a failure shows the
                // daily inspiration toast.
                viewModel.getDailyInspirationById(
                    tappingMedia.mediaId,
                    AudiobooksNavigationCallback(context, 1),
                    DashboardFailureLambda(context, 0)
                )
            }

            2 -> {
                // Only start video if it's free or has premium access
                if (!tappingMedia.isMediaFree && !viewModel.userManager.isPremium()) {
                    // Show paywall sheet for non-premium videos
                    videoPremiumState.value = true
                } else {
                    // Start video player for free videos or premium users
                    VideoPlayerUtils.startVideoPlayer(
                        context,
                        tappingMedia.mediaId,
                        8,
                        "Recent Screen"
                    )
                }
            }

            6 -> {
                DetailsNavigator.launchSeries(
                    context,
                    tappingMedia.mediaId,
                    ScreenViewSource.RECENTS,
                    false
                )
            }

            8 -> {
                SettingsIntents.openChallengeDetails(
                    context,
                    tappingMedia.mediaId,
                    ScreenViewSource.RECENTS
                )
            }

            // Premium status here comes from the card deck view model's userManager, while the
            // video branch uses the dashboard view model's.
            14 -> {
                val isFree = tappingMedia.isMediaFree
                val isPremium = cardDeckState.userManager.isPremium()
                if (!isPremium && !isFree) {
                    cardDeckState.refreshLockState()
                    cardDeckPremiumState.value = true
                } else {
                    // The intent takes secondaryId ahead of mediaId, so both identifiers of the
                    // item are needed to open a deck.
                    context.startActivity(
                        DetailsNavigator.createCardDeckIntent(
                            context,
                            tappingMedia.secondaryId,
                            tappingMedia.mediaId,
                            ScreenViewSource.RECENTS,
                            false
                        )
                    )
                }
            }

            else -> {
                // On success SessionClickLambda opens the session details with sourceId; on
                // failure the session-details toast is shown.
                detailsListViewModel.sessionRepository.fetchSession(
                    tappingMedia.mediaId,
                    i0_2(22, SessionClickLambda(context, sourceId), DashboardFailureLambda(context, 1))
                )
            }
        }
    }
}
