/*
 * Immutable state for a details list; because isPremium is a function, it is evaluated on each
 * call, and equals compares it by reference.
 */
package details

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState

data class DetailsListUiState(
    val header: Int,
    val footer: Int,
    val footerButton: Int,
    val image: Int,
    val title: Int,
    val isEmptyState: Boolean,
    val emptyState: DetailsListEmptyState,
    val listItems: List<Any>,
    val isPremium: () -> Boolean
)
