package details

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState

/**
 * One "see all" list as the load collectors build it: its items, whether the empty screen shows,
 * and the empty screen's texts (string ids) and icon (drawable id). isFreeUser is read on each call.
 */
data class DetailsListState(
    val emptyListText: Int,
    val emptyListMessageReason: Int,
    val emptySearchText: Int,
    val showErrorScreen: Boolean,
    val emptyListMessageData: DetailsListEmptyState,
    val items: List<Any>,
    val isFreeUser: () -> Boolean,
    val emptyActionResource: Int = 0,
    val emptyActionText: Int = 0,
) {
    /** Whether the list shows its empty screen (the name the screen reads). */
    val isEmpty: Boolean get() = showErrorScreen

    /** The empty screen to show (the name the screen reads). */
    val emptyState: DetailsListEmptyState get() = emptyListMessageData
}
