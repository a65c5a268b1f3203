/*
 * Shows the TappingMedia at the given index as a MediaItem tile. The media is held in remembered
 * state that the tile reads. The MediaTileClickHandler receives that state along with the
 * listener, the card deck view model, the details callback and the caller's toast and card-deck
 * navigation flags.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import listeners.ShowDetailsAndCardDeckListener
import tiles.MediaItem

@Composable
internal fun DashboardMediaItem(
    mediaList: ArrayList<*>,
    viewModel: DashboardDetailsListViewModel,
    context: Context,
    listener: ShowDetailsAndCardDeckListener,
    cardDeckViewModel: CardDeckViewModel,
    showDetailsScreen: (TappingMedia, String) -> Unit,
    showTappingToastMessage: MutableState<Boolean>,
    navigateToCardDecks: MutableState<Boolean>,
    index: Int
) {
    val media = mediaList[index]
    // With no key, this state is created once for the item's composition. After that, only writes
    // to stateMedia change the media the tile shows.
    val stateMedia = remember { mutableStateOf(media as TappingMedia) }
    val currentMedia = stateMedia.value
    // This is read from the state value, so a new TappingMedia written into stateMedia also
    // updates the favorite mark.
    val isFavourite = stateMedia.value.isMediaFavorite
    val isPremiumUser = viewModel.userSessionInteractor.isPremiumUser()
    val mediaItemModifier = com.algolia.client.model.abtestingv3.b_2.e(Modifier, 0f, 5, 1, 1f)
    // The click handler is rebuilt only when one of its inputs changes
    val onAction = remember(context, listener, cardDeckViewModel, index, showDetailsScreen, viewModel) {
        MediaTileClickHandler(
            context,
            listener,
            cardDeckViewModel,
            index,
            showDetailsScreen,
            viewModel,
            stateMedia,
            showTappingToastMessage,
            navigateToCardDecks
        )
    }
    MediaItem(
        mediaItemModifier,
        currentMedia,
        isFavourite,
        isPremiumUser,
        onAction
    )
}
