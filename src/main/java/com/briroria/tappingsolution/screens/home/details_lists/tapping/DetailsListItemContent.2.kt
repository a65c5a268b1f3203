/*
 * Renders one lazy-list item of a details screen, choosing its content by the list type fixed at
 * construction. Recommended and popular lists get a titled two-column grid of media items, and
 * featured quick taps get an untitled two-column grid. Quick-tap category and subcategory lists,
 * and session category and subcategory lists, are handed to their own composables. Any other type
 * draws nothing. Each branch reads only the states it needs and passes the sheet and reset states
 * on to the child content.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.composables.ItemTitleText
import com.briroria.tappingsolution.screens.composables.ItemsGrid
import com.briroria.tappingsolution.screens.home.details_lists.dashboard.SeriesViewModel
import functions.ComposableFunction3
import theme.gridSpacing
import theme.horizontalPadding
import theme.titleColor
import java.util.ArrayList
import kotlin.Unit

/** Lazy-list item composable that renders media, quick-tap, or series content items. */
internal class DetailsListItemContent(
    private val dleType: DetailsListEnum,
    private val seriesViewModel: SeriesViewModel,
    private val itemsState: State<*>,
    private val context: Context,
    private val sheetVisible: MutableState<Boolean>,
    private val resetState: MutableState<Boolean>,
    private val quickTapsState: State<*>,
    private val subCategoryState: State<*>,
    private val categoryState: State<*>,
    private val sessionsState: State<*>,
    private val cardsState: State<*>,
) : ComposableFunction3<LazyItemScope, Composer, Int, Unit> {

    /**
     * Compose recomposes this item whenever a State read during this call changes. Because the
     * states are read inside the branches, only changes to the states the active list type uses
     * cause recomposition.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope, composer: Composer?, changed: Int) {
        // Each of the first four branches serves two enum values or one. A type that later joins
        // DetailsListEnum falls into else and shows nothing until it gets a branch.
        when (dleType) {
            DetailsListEnum.RECOMMENDED,
            DetailsListEnum.POPULAR -> {
                Column {
                    // The bracketed count comes from its own read of itemsState, so a list of 12
                    // items shows "(12)". It matches the grid below because both reads happen in
                    // the same composition.
                    ItemTitleText(
                        title = stringResource(2132018040),
                        countText = "(${readListValue(itemsState).size})",
                        color = MaterialTheme.colors.titleColor(),
                        showCount = true
                    )
                    // A new ArrayList is built from the current value, so the grid receives its
                    // own list instance rather than the one held by the state.
                    val items = ArrayList(readListValue(itemsState))
                    // The grid uses two columns with theme spacing. Each cell is drawn by
                    // MediaItemContent, which gets the context and the sheet and reset
                    // MutableStates themselves, not their current values.
                    ItemsGrid(
                        items = items,
                        modifier = Modifier
                            .padding(horizontal = horizontalPadding())
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        numColumns = 2,
                        ySpace = gridSpacing(),
                        itemContent = MediaItemContent(
                            context = context,
                            sheetVisible,
                            resetState
                        )
                    )
                }
            }

            // Featured quick taps skip the title row and go straight into a grid.
            // FeaturedQuickTapItemContent also receives the list type.
            DetailsListEnum.FEATURED_QUICK_TAPS -> {
                val items = ArrayList(readQuickTapAction(quickTapsState))
                ItemsGrid(
                    items = items,
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding())
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    numColumns = 2,
                    ySpace = gridSpacing(),
                    itemContent = FeaturedQuickTapItemContent(
                        context = context,
                        dleType = dleType,
                        sheetVisible,
                        resetState
                    )
                )
            }

            DetailsListEnum.CATEGORY_QUICK_TAPS,
            DetailsListEnum.SUBCATEGORY_QUICK_TAPS -> {
                // Here the sheet flag is passed as a read Boolean value. Dismissal is reported
                // back by calling resetBoolAction with the reset state and true.
                QuickTapCategorySubcategorySessions(
                    dleType = dleType,
                    subCategories = readSubCategoryList(subCategoryState),
                    categories = readSubCategoryAction(categoryState),
                    sessions = readSessionsValue(sessionsState),
                    sheetVisible = readVisibleFlag(sheetVisible),
                    onSheetDismissed = { resetBoolAction(resetState, true) }
                )
            }

            DetailsListEnum.CATEGORY_SESSIONS,
            DetailsListEnum.SUBCATEGORY_SESSIONS -> {
                // Session lists take their categories from itemsState, the same state the
                // recommended and popular branch uses for its media items. They also get the
                // cards, subcategories, sessions and the series view model.
                CategorySubCategorySessions(
                    seriesViewModel = seriesViewModel,
                    dleType = dleType,
                    tappingSessions = readCardsValue(cardsState),
                    subCategories = readSubCategoryList(subCategoryState),
                    categories = readListValue(itemsState),
                    sheetVisible = readVisibleFlag(sheetVisible),
                    sessions = readSessionsValue(sessionsState)
                )
            }

            else -> {
                // no-op
            }
        }
    }
}
