/*
 * Handles a tap on a dashboard media tile, acting on whatever TappingMedia selectedMediaState
 * holds at call time. Ordinal 0 toggles the favorite, first notifying the card callback for card
 * media. Ordinal 2 opens a destination by media type, and two types are gated: one by
 * uiState.isPremium and one by the card deck's subscription check. When access is blocked, the
 * handler raises upgradeDialogState or subscriptionPromptState instead of navigating. Any other
 * ordinal is ignored, because the when has no else branch.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import app.analytics.ComingFromProvider
import android.content.Context
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckActivity
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.home.challenges.ChallengeToggleAction
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.media.VideoPlayerActivity
import com.briroria.tappingsolution.screens.series.SeriesActivity
import details.DetailsListUiState

/**
 * Handles [TileAction] clicks from dashboard media tiles.
 */
class MediaTileActionHandler(
    val context: Context,
    val uiState: DetailsListUiState,
    val cardDeckController: CardDeckViewModel,
    val sourceId: Int,
    val onCardFavoriteToggle: Function2<Int, Boolean, Unit>,
    val actionHandler: DashboardDetailsListViewModel,
    val selectedMediaState: MutableState<TappingMedia>,
    val upgradeDialogState: MutableState<Boolean>,
    val subscriptionPromptState: MutableState<Boolean>
) : Function1<TileAction, Unit> {
    override fun invoke(action: TileAction) {
        when (action.ordinal) {
            0 -> {
                val media = (selectedMediaState.value)
                // Only card media triggers the extra callback, which gets the favorite flag before
                // the toggle.
                if (media.mediaType == MediaTypes.TYPE_CARD.type) {
                    onCardFavoriteToggle.invoke(media.mediaId, media.isMediaFavorite)
                }
                // The state is read again after the card callback, so the view model sees the
                // value held at this point.
                val current = (selectedMediaState.value)
                // selectedMediaState is handed to the callback along with the pre-toggle flag.
                actionHandler.toggleMediaFavorite(
                    mediaId = current.mediaId,
                    mediaType = MediaTypes.fromType(current.mediaType),
                    mediaTitle = current.mediaTitle,
                    isFavorite = current.isMediaFavorite,
                    isPremiumLocked = !current.isMediaFree,
                    callback = ChallengeToggleAction(
                        2,
                        selectedMediaState
                    ))
            }

            2 -> {
                val media = (selectedMediaState.value)
                // Ordinals 0, 1, 2, 6, 8 and 14 have their own handling, and every other type
                // opens session details with sourceId.
                when (MediaTypes.fromType(media.mediaType).ordinal) {
                    0 -> AudiobookChaptersActivity.start(
                        media.mediaId,
                        context
                    )

                    1 -> DailyInspirationActivity.start(
                        context,
                        media.mediaId,
                        ComingFromProvider.getComingFrom()
                    )

                    2 -> {
                        // Blocked only when the media is not free and isPremium() returns false.
                        // For example, isMediaFree=false with isPremium()=false shows the dialog,
                        // while free media always plays.
                        if (!media.isMediaFree && !uiState.isPremium.invoke()) {
                            upgradeDialogState.value = true
                        } else {
                            // Passes a fixed number and the "Recent Screen" label here rather than
                            // sourceId.
                            VideoPlayerActivity.start(
                                context,
                                media.mediaId,
                                8,
                                "Recent Screen"
                            )
                        }
                    }

                    // Opens the series with the SERIES source and false as the last argument.
                    6 -> SeriesActivity.start(
                        context,
                        media.mediaId,
                        ScreenViewSource.SERIES,
                        false,
                    )

                    8 -> ChallengesDetailActivity.start(
                        context,
                        media.mediaId,
                        ScreenViewSource.RECENTS
                    )

                    // Card-deck media is gated by the user manager's subscription status, not by
                    // uiState.isPremium.
                    14 -> {
                        val mediaFree = media.isMediaFree
                        if (!cardDeckController.userManager.hasActiveSubscription() && !mediaFree) {
                            // The lock state is refreshed before the prompt flag is raised.
                            cardDeckController.refreshLockState()
                            subscriptionPromptState.value = true
                        } else {
                            // Launched directly from an intent that carries both secondaryId and
                            // mediaId, with the FAVORITES source.
                            context.startActivity(
                                CardDeckActivity.createIntent(
                                    context, media.secondaryId,
                                    media.mediaId, ScreenViewSource.FAVORITES, false
                                )
                            )
                        }
                    }

                    else -> SessionDetailsActivity.start(context, media.mediaId, sourceId)
                }
            }
        }
    }
}
