package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.tiles.CommonExpandedTiles

/**
 * Render the content of each item in the list.
 * This composable handles the display and interaction for each item within a lazy list.
 * It observes changes to the media state and updates the UI accordingly, including handling favorite toggles and
 * other user interactions.
 *
 * Each item is represented by a `TappingMedia` object, which can be updated as a result of user interactions
 * (e.g., marking it as a favorite).
 *
 * @param items A list of `TappingMedia` objects representing the items to be displayed in the list.
 * @param viewModel The `DashboardDetailsListViewModel` that provides data and actions for the list.
 * @param context The `Context` used for various operations, including navigation or starting activities.
 * @param cardDeckViewModel The `CardDeckViewModel` used to decide whether a card deck can be opened.
 * @param cardFavorite A callback function that handles the toggling of favorite status for cards.
 * @param isPremiumDialogForDecksShownDelegate A delegate used to show the premium dialog for decks when needed.
 */
class ItemsIndexedContentLambda(
    private val items: List<TappingMedia>,
    private val viewModel: DashboardDetailsListViewModel,
    private val context: Context,
    private val cardDeckViewModel: CardDeckViewModel,
    private val cardFavorite: (String, Boolean) -> Unit,
    private val isPremiumDialogForDecksShownDelegate: MutableState<Boolean>
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * Bridges the receiver-style function type: the scope passed as a parameter becomes the
     * receiver for renderItem.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            renderItem(index)
        }
    }

    /**
     * Composable function to render a single item in the list.
     *
     * @param index The index of the current item in the list.
     */
    @Composable
    private fun LazyItemScope.renderItem(index: Int) {
        // remember has no keys, so this slot keeps the first item it saw. Later changes reach the
        // tile only through writes to itemState, such as FavoriteToggleHandler's flip.
        val itemState = remember { mutableStateOf(items[index]) }
        val item = itemState.value
        // Read from the state, not from items, so a successful favorite toggle recomposes the tile
        // with the new flag.
        val isFav = itemState.value.isMediaFavorite
        val isLoading = viewModel.isLoading()
        val modifier = Modifier
            .padding(vertical = 5.dp)
            .fillMaxWidth()
            .wrapContentSize()
        // itemState is not a key because it is remembered for this slot and stays the same object.
        // The handler is rebuilt only when one of the listed inputs changes.
        val handler = remember(
            viewModel, context, cardDeckViewModel,
            index, cardFavorite
        ) {
            TileActionHandler(
                viewModel,
                context,
                cardDeckViewModel,
                index,
                cardFavorite,
                mediaState = itemState,
                isPremiumDialogForDecksShownDelegate = isPremiumDialogForDecksShownDelegate
            )
        }
        CommonExpandedTiles(
            modifier,
            index,
            item,
            isFav,
            isLoading,
            handler
        )
    }
}
