/*
 * Routes a tap on a recent media item by the type that MediaTypes.fromValue derives from
 * media.mediaType. Audiobooks, challenges and series open their activity straight from mediaId.
 * Quick taps and card decks check access first and otherwise set a shared visibility flag to true.
 * Daily inspirations and every unmatched type are first loaded through a view model, whose
 * callbacks either open the screen or show a toast.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckActivity
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.SeriesViewModel
import com.briroria.tappingsolution.screens.media.VideoPlayerActivity
import com.briroria.tappingsolution.screens.series.SeriesActivity

class MediaClickAction(
    private val media: TappingMedia,
    private val context: Context,
    private val model: DashboardViewModel,
    private val cardDeckViewModel: CardDeckViewModel,
    private val seriesViewModel: SeriesViewModel,
    private val quickTapsState: MutableState<Boolean>,
    private val cardDeckState: MutableState<Boolean>,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        when (MediaTypes.fromValue(media.mediaType)) {
            MediaTypes.AUDIOBOOK -> {
                // The third argument shows a toast with the audiobook load error string when it is
                // invoked.
                AudiobookChaptersActivity.start(
                    context,
                    media.mediaId,
                    ShowMessageAction(context),
                )
            }

            MediaTypes.QUICK_TAP -> {
                // Free items play for everyone, and locked ones only for premium users. Otherwise
                // quickTapsState becomes true, and whatever reads that state reacts.
                if (media.isMediaFree || model.isPremiumUser()) {
                    // Passes the literal "Recent Screen" as the source, where the other branches
                    // pass ScreenViewSource.RECENTS.
                    VideoPlayerActivity.start(
                        context,
                        media.mediaId,
                        "Recent Screen",
                    )
                } else {
                    updateQuickTapsVisibility(
                        quickTapsState,
                        true,
                    )
                }
            }

            MediaTypes.CHALLENGE -> {
                ChallengesDetailActivity.start(
                    context = context,
                    challengeId = media.mediaId,
                    screenViewSource = ScreenViewSource.RECENTS,
                )
            }

            MediaTypes.SERIES -> {
                SeriesActivity.launch(
                    context = context,
                    seriesId = media.mediaId,
                    source = ScreenViewSource.RECENTS,
                )
            }

            // The activity opens only if OpenDailyInspirationAction receives the loaded
            // inspiration. The other callback shows a toast with the daily inspiration load error.
            MediaTypes.DAILY_INSPIRATION -> {
                model.getDailyInspirationById(
                    media.mediaId,
                    OpenDailyInspirationAction(context),
                    ShowErrorMessageAction(context),
                )
            }

            MediaTypes.TYPE_CARD -> {
                // enforceAccess decides from the free flag. On true the deck opens with
                // secondaryId as its id and mediaId alongside; otherwise cardDeckState becomes
                // true.
                if (cardDeckViewModel.enforceAccess(media.isMediaFree)) {
                    CardDeckActivity.start(
                        context = context,
                        id = media.secondaryId,
                        mediaId = media.mediaId,
                        screenViewSource = ScreenViewSource.RECENTS
                    )
                    return
                } else {
                    updateCardDeckVisibility(cardDeckState, true)
                    return
                }
            }

            else -> {
                // Any unmatched type is loaded as a session by mediaId, and position reaches
                // SessionDetailsActivity only through this callback.
                seriesViewModel.getSessionById(
                    media.mediaId,
                    OpenSessionDetailsAction(context, position),
                    ShowFailureMessageAction(context),
                )
            }
        }
    }
}
