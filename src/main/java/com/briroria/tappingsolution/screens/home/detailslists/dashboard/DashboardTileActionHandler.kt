/*
 * Turns a tile action into navigation or a favorite toggle for the media held in selectedMedia.
 * The handler is itself a (TileAction) -> Unit, so it can be handed straight to a tile. Each call
 * reads selectedMedia.value afresh, so the caller must set the selection before the action fires.
 * For quick taps and cards, the access checks may raise showChallengeModal or showCardModal
 * instead of navigating; showing the modal is left to whoever observes those states.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import access.DetailsListAccess
import android.content.Context
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.analytics.AnalyticsTracker
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.screens.carddecks.CardDeckActivity
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.media.VideoPlayerActivity
import com.briroria.tappingsolution.screens.series.SeriesActivity
import com.briroria.tappingsolution.models.tapping.TappingMedia

/**
 * Open the relevant modal or details screen, depending on the media type.
 */
class DashboardTileActionHandler(
    private val context: Context,
    private val access: DetailsListAccess,
    private val cardDeckViewModel: CardDeckViewModel,
    private val index: Int,
    private val onCardFavorite: (Int, Boolean) -> Unit,
    private val viewModel: DashboardDetailsListViewModel,
    private val selectedMedia: MutableState<TappingMedia>,
    private var showChallengeModal: MutableState<Boolean>,
    private var showCardModal: MutableState<Boolean>
): (TileAction) -> Unit {
    override fun invoke(action: TileAction) {
        // CLICK navigates and FAVORITE toggles. Any other action, such as DELETE, falls into the
        // empty else branch and does nothing here.
        when (action) {
            TileAction.CLICK -> {
                // The stored type string is mapped through MediaTypes.fromString. Any type without
                // its own branch below opens SessionDetailsActivity with this handler's index.
                when (MediaTypes.fromString(selectedMedia.value.mediaType)) {
                    MediaTypes.AUDIOBOOK -> {
                        // ShowToastAction is handed over as the showedToast callback; when
                        // invoked, it toasts the audiobook load error string.
                        AudiobookChaptersActivity.show(
                            context = context,
                            mediaId = selectedMedia.value.mediaId,
                            showedToast = ShowToastAction(context)
                        )
                    }
                    MediaTypes.DAILY_INSPIRATION -> {
                        // Along with the id, this passes the dashboard content currently held by
                        // the analytics tracker.
                        DailyInspirationActivity.open(
                            context = context,
                            dailyInspirationID = selectedMedia.value.mediaId,
                            dashboardTypeArray = AnalyticsTracker.dashboard.getContent()
                        )
                    }
                    MediaTypes.QUICK_TAP -> {
                        // Premium quick taps need access. hasPremiumAccess() returns a function,
                        // which is called at once to get the current answer. Because of the
                        // short-circuit, free media skips the check entirely.
                        if (!selectedMedia.value.isMediaFree && !access.hasPremiumAccess()()) {
                            // Without access, the challenge modal flag is raised and no player
                            // starts.
                            showChallengeModal.value = true
                        } else {
                            VideoPlayerActivity.launchPlayer(
                                context,
                                selectedMedia.value.mediaId,
                                "Recent Screen"
                            )
                        }
                    }
                    MediaTypes.SERIES -> {
                        SeriesActivity.show(
                            context,
                            selectedMedia.value.mediaId,
                            ScreenViewSource.SERIES
                        )
                    }
                    MediaTypes.TYPE_CARD -> {
                        // For cards, the access decision is delegated to the card deck view model,
                        // which is told only whether the media is free.
                        val hasAccess = cardDeckViewModel.enforceAccess(
                            isFreeTappingMedia = selectedMedia.value.isMediaFree
                        )
                        if (hasAccess) {
                            // secondaryId identifies the deck, and mediaId identifies the card
                            // within it.
                            CardDeckActivity.show(
                                context,
                                cardDeckId = selectedMedia.value.secondaryId,
                                cardId = selectedMedia.value.mediaId,
                                screenViewSource = ScreenViewSource.FAVORITES
                            )
                        } else {
                            // When card access is denied, the card modal is shown instead of the
                            // deck.
                            showCardModal.value = true
                        }
                    }
                    MediaTypes.CHALLENGE -> {
                        ChallengesDetailActivity.show(
                            context,
                            selectedMedia.value.mediaId,
                            ScreenViewSource.RECENTS
                        )
                    }
                    else -> {
                        SessionDetailsActivity.show(
                            context,
                            selectedMedia.value.mediaId,
                            index
                        )
                    }
                }
            }
            // Example: a card tile with isMediaFavorite = false first runs onCardFavorite(mediaId,
            // false). Then toggleMediaFavorite is called with isFavorite = false. If it calls back
            // with true, FavoriteToggleCallback copies the media with isMediaFavorite = true.
            TileAction.FAVORITE -> {
                // Here the raw type string is compared with the card's displayName rather than
                // parsed, so only an exact match notifies onCardFavorite.
                if (selectedMedia.value.mediaType == MediaTypes.TYPE_CARD.displayName) {
                    onCardFavorite(
                        selectedMedia.value.mediaId,
                        selectedMedia.value.isMediaFavorite
                    )
                }
                // The flag is passed as it stood before the toggle, and isPremium is the inverse
                // of isMediaFree.
                viewModel.toggleMediaFavorite(
                    mediaId = selectedMedia.value.mediaId,
                    mediaType = MediaTypes.fromString(selectedMedia.value.mediaType),
                    name = selectedMedia.value.mediaTitle,
                    isFavorite = selectedMedia.value.isMediaFavorite,
                    isPremium = !selectedMedia.value.isMediaFree,
                    onFavoriteChanged = FavoriteToggleCallback(selectedMedia)
                )
            }
            else -> {}
        }
    }
}
