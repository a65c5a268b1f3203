/*
 * Draws one row of a lazy indexed list of Series. When the composer decides the row must be
 * redrawn, it maps the Series at that index with mapToSeriesListItem and shows it in a
 * SeriesItemTile. The tile's action handler is a SeriesTileClickHandler kept in the composer, and
 * it is rebuilt only when the series or the context instance changes.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import androidx.compose.foundation.layout.t
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.composables.TileAction
import functions.QuadFunction
import seriesmapper.mapToSeriesListItem
import seriestile.SeriesItemTile
import units.dpOf

/**
 * Draws series list item description.
 */
class SeriesItemContent(
    private val seriesList: List<Any?>,
    private val context: Context
) : QuadFunction<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Work out which inputs changed since the last composition
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs the masked dirty bits to equal 146 exactly, so with changed = 0 the row
        // always runs.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // The cast throws for a null element or one that is not a Series, and an index outside
            // the list throws before it.
            val series = seriesList[index] as Series
            composer.startReplaceGroup(1176211288)
            val modifier = Modifier.t(dpOf(310))
            val seriesData = series.mapToSeriesListItem()
            // The click handler is only recreated when the series or context changes
            val invalid = composer.changedInstance(series) or composer.changedInstance(context)
            // The or does not short-circuit, so both instance checks run on every pass.
            var onTileAction = composer.rememberedValue()
            if (invalid || onTileAction === Composer.Empty) {
                onTileAction = SeriesTileClickHandler(series, context)
                composer.updateRememberedValue(onTileAction)
            }
            // The index bits from dirty pass through in place and the low bits are set to 6; dirty
            // 18 gives 16 or 6 = 22.
            @Suppress("UNCHECKED_CAST")
            SeriesItemTile(
                modifier,
                index,
                seriesData,
                onTileAction as (TileAction) -> Unit,
                composer,
                (dirty and 0x70) or 6,
                0
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // When nothing changed, the row drawn last time is kept.
        composer.skipToGroupEnd()
    }
}
