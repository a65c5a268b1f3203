/*
 * Renders one Series row of a lazy indexed list as a SeriesTile, using the same skip logic as the
 * media rows: flags for the item scope and index are merged into changed, and the body runs only
 * when the masked flags differ from 146. For each row it remembers a MutableState of
 * DetailsListControlsState built from the series, then a SeriesTileActionHandler that is given
 * that state and the shared selectedState. The tile receives the value from getDetailsListState
 * rather than the state object itself.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.composables.TileAction

import seriesmapping.createDetailsListControlsState

import seriesstate.DetailsListControlsState

import seriestiles.SeriesTile

class SeriesItemContent(
    private val items: List<Series>,
    private val context: Context,
    private val seriesViewModel: SeriesViewModel,
    private val dashboardViewModel: DashboardDetailsListViewModel,
    private val selectedState: MutableState<Series?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var mutableChanged = changed

        // Record whether the item scope and the index changed since the last composition.
        if (changed and 6 == 0) {
            mutableChanged =
                mutableChanged or if (composer.changed(lazyItemScope)) 4 else 2
        }

        if (changed and 48 == 0) {
            mutableChanged =
                mutableChanged or if (composer.changed(index)) 32 else 16
        }

        // When this check fails, skipToGroupEnd leaves the row as it was last composed, so nothing
        // below runs, including the items lookup.
        if (composer.shouldExecute(mutableChanged and 147 != 146, mutableChanged and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    mutableChanged,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }

            val item = items[index]

            // The two remembered slots are read by position inside this group, so swapping their
            // order would mix up which slot each cast reads.
            composer.startReplaceGroup(697705816)

            // The state is created from the series once, while the slot is empty; later passes
            // return the same state even if items[index] changes.
            val controlsState = composer.rememberedValue().let { existing ->
                (if (existing === Composer.Empty) {
                    mutableStateOf(
                        createDetailsListControlsState(item, false, true, true)
                    ).also {
                        composer.updateRememberedValue(it)
                    }
                } else {
                    existing
                }) as MutableState<DetailsListControlsState>
            }

            val detailsListState = getDetailsListState(controlsState)

            val modifier = SizeKt.x(
                SizeKt.h(Modifier.padding(vertical = 5.dp), 0.0f, 1, null),
                null,
                false,
                3,
                null
            )

            // The handler is rebuilt only when the item or one of the three dependencies is a
            // different instance. The index is not part of this check, and the handler receives
            // the series rather than the index.
            val shouldRecreateHandler = composer.changedInstance(item) or
                    composer.changedInstance(context) or
                    composer.changedInstance(seriesViewModel) or
                    composer.changedInstance(dashboardViewModel)

            val handler = composer.rememberedValue().let { existingHandler ->
                (if (shouldRecreateHandler || existingHandler === Composer.Empty) {
                    SeriesTileActionHandler(
                        series = item,
                        seriesViewModel = seriesViewModel,
                        context = context,
                        dashboardViewModel = dashboardViewModel,
                        controlsState = controlsState,
                        selectedState = selectedState
                    ).also {
                        composer.updateRememberedValue(it)
                    }
                } else {
                    existingHandler
                }) as (TileAction) -> Unit
            }

            // The passed flags keep the index bits under 112 and add 6, so flags 18 give 22.
            SeriesTile(
                modifier,
                index,
                detailsListState,
                handler,
                composer,
                mutableChanged and 112 or 6,
                0
            )

            composer.endReplaceGroup()

            if (isTraceInProgress()) {
                traceEventEnd()
            }

        } else {
            composer.skipToGroupEnd()
        }
    }
}
