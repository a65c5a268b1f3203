/*
 * Shows the UserSeriesMedia at the given index as a SeriesMediaTile. The raw series entry is
 * mapped once into a SeriesMediaItem held in state, and the tile draws that state's current value.
 * A SeriesTileClickHandler gets the raw entry and the mapped state. It also gets the caller's
 * states for toasts, card-deck navigation, series popups, forced joins, show details, playback in
 * the current series and the selected media and series, so clicks act through those shared values.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.z0_2
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.models.series.SeriesLengthType
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import com.briroria.tappingsolution.models.series.formattedDate
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.utils.AppUtils
import seriesmodels.SeriesMediaItem
import seriestiles.SeriesMediaTile

@Composable
internal fun DashboardSeriesItem(
    seriesList: List<*>,
    context: Context,
    seriesViewModel: SeriesViewModel,
    showTappingToastMessage: MutableState<Boolean>,
    navigateToCardDecks: MutableState<Boolean>,
    showSeriesSpecificPopup: MutableState<Boolean>,
    forceJoinListState: z0_2,
    navigateToShowDetails: MutableState<Boolean>,
    playMediaInCurrentSeries: MutableState<Boolean>,
    selectedTappingMedia: MutableState<TappingMedia?>,
    seriesMedia: MutableState<UserSeriesMedia?>,
    index: Int
) {
    // The list is untyped, so the element at index must be a UserSeriesMedia or the cast throws.
    val media = seriesList[index] as UserSeriesMedia

    // This is keyed on media, so a different series rebuilds the item. mappedItem goes
    // to the handler, and the tile shows its current value. A null title or image URL becomes "".
    val mappedItem = remember(media) {
        mutableStateOf(
            SeriesMediaItem(
                mediaTitle = media.mediaTitle ?: "",
                mediaDuration = AppUtils.intOrZero(media.mediaDuration),
                mediaDurationType = if ((media.mediaDurationType?.uppercase() == "WEEKS")) SeriesLengthType.WEEKS else SeriesLengthType.DAYS,
                totalSessionCount = AppUtils.intOrZero(media.mediaSubItemsCount),
                completedSessionCount = AppUtils.intOrZero(media.completedSessions),
                imageUrl = media.mediaImageUrl ?: "",
                favoriteDate = media.formattedDate(),
                isFavorite = AppUtils.booleanOrFalse(media.isMediaFavorite),
                showNumbers = true,
                showDate = true
            )
        )
    }

    // Reading the value here recomposes the tile whenever a new SeriesMediaItem is written into
    // mappedItem.
    val currentItem = mappedItem.value
    val tileModifier = com.algolia.client.model.abtestingv3.b_2.e(Modifier, 0f, 16, 1, 1f)
    // The click handler is rebuilt only when one of its inputs changes
    val handler = remember(media, context, seriesViewModel, index) {
        SeriesTileClickHandler(
            media,
            seriesViewModel,
            index,
            context,
            mappedItem,
            showTappingToastMessage,
            navigateToCardDecks,
            showSeriesSpecificPopup,
            forceJoinListState,
            navigateToShowDetails,
            playMediaInCurrentSeries,
            selectedTappingMedia,
            seriesMedia
        )
    }

    SeriesMediaTile(
        tileModifier,
        currentItem,
        handler
    )
}
