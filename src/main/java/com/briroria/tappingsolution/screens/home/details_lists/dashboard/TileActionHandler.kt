package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckActivity
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.home.challenges.challengedetails.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationActivity
import com.briroria.tappingsolution.screens.home.details_lists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.media.VideoPlayerActivity
import repository.LibraryRepository

/**
 * A callback invoked when the user performs an action on a meditation media item.
 *
 * This handler is triggered from the tile of the item and executes one or more actions
 * depending on the type of interaction (click or favorite toggle).
 *
 * Supported behaviors include:
 * - Navigating to the selected media content.
 * - Handling audiobook, series, card decks, and general meditation types separately.
 * - Updating the local and remote "favorite" state of the media item.
 * - Showing the premium dialog for locked card decks.
 *
 * @param viewModel [DashboardDetailsListViewModel] providing action triggers and UI state management.
 * @param context [Context] used for launching activities or displaying toasts.
 * @param cardDeckViewModel [CardDeckViewModel] used to determine deck access.
 * @param itemIndex Index of the item within the list where the interaction occurred.
 * @param cardFavorite Lambda that receives the media ID and favorite status of a card.
 * @param mediaState Mutable state holding the [TappingMedia] item of the tile.
 * @param isPremiumDialogForDecksShownDelegate Delegate controlling visibility of the premium dialog for locked decks.
 */
internal class TileActionHandler(
    private val viewModel: DashboardDetailsListViewModel,
    private val context: Context,
    private val cardDeckViewModel: CardDeckViewModel,
    private val itemIndex: Int,
    private val cardFavorite: (String, Boolean) -> Unit,
    private val mediaState: MutableState<TappingMedia>,
    private val isPremiumDialogForDecksShownDelegate: MutableState<Boolean>
) : (TileAction) -> Unit {

    /**
     * Re-read from mediaState on every access, so each action sees the favorite flag as it is
     * after any earlier toggle.
     */
    private val item: TappingMedia
        get() = mediaState.value

    /**
     * Handles the action triggered by the user on the tile: opens the media on a click,
     * or sets its favorite state.
     *
     * @param action The action triggered by the user on the tile.
     */
    override fun invoke(action: TileAction) {
        // Actions other than CLICK and FAVORITE do nothing.
        when(action) {
            TileAction.CLICK -> {
                // The raw mediaType is mapped through MediaTypes.from; any type not listed falls
                // through to the session details screen.
                when(MediaTypes.from(item.mediaType)) {
                    MediaTypes.AUDIOBOOK -> viewModel.openAudiobook(
                        audiobookId = item.mediaId,
                        onSuccessfulAudiobookClick = AudiobookClickHandler(context),
                        onErrorState = AudiobookErrorToast(context)
                    )

                    MediaTypes.QUICK_TAP -> VideoPlayerActivity.start(
                        context = context,
                        tappingSessionId = item.mediaId,
                        screenName = "Recent Screen"
                    )

                    MediaTypes.CHALLENGE -> ChallengesDetailActivity.start(
                        context = context,
                        challengeId = item.mediaId
                    )

                    MediaTypes.SERIES -> viewModel.openSeries(
                        seriesId = item.mediaId,
                        onSuccessfulSeriesClick = SeriesClickHandler(context),
                        onErrorState = SeriesErrorToast(context = context)
                    )

                    // The library hash is read from the repository singleton at click time, not
                    // when the handler is built.
                    MediaTypes.DAILY_INSPIRATION ->
                        DailyInspirationActivity.start(
                            context = context,
                            dailyInspirationId = item.mediaId,
                            libraryHash = LibraryRepository.getInstance().libraryHash()
                        )

                    MediaTypes.TYPE_CARD -> {
                        // A locked deck does not open. Instead the shared flag is set, and whoever
                        // owns isPremiumDialogForDecksShownDelegate shows the dialog.
                        if (cardDeckViewModel.canAccessDeck(isMediaFree = item.isMediaFree)) {
                            CardDeckActivity.start(
                                context = context,
                                deckId = item.secondaryId,
                                sessionId = item.mediaId,
                                screenViewSource = ScreenViewSource.FAVORITES
                            )
                        } else {
                            isPremiumDialogForDecksShownDelegate.value = true
                        }
                    }

                    else -> SessionDetailsActivity.start(
                        context = context,
                        tappingSessionId = item.mediaId,
                        imageId = itemIndex
                    )
                }
            }

            TileAction.FAVORITE -> {
                // Cards are reported to cardFavorite with the flag as it is before the toggle,
                // then go through the same favorite request as every other type.
                if (item.mediaType == MediaTypes.TYPE_CARD.value) {
                    cardFavorite(item.mediaId, item.isMediaFavorite)
                }
                // isFavorite is the current value. The local flag flips only when
                // FavoriteToggleHandler is called with success.
                viewModel.setMediaFavorite(
                    mediaId = item.mediaId,
                    mediaType = MediaTypes.from(item.mediaType),
                    mediaTitle = item.mediaTitle,
                    isFavorite = item.isMediaFavorite,
                    isMeditationPremium = !item.isMediaFree,
                    onFavoriteSet = FavoriteToggleHandler(mediaState)
                )
            }

            else -> Unit
        }
    }
}
