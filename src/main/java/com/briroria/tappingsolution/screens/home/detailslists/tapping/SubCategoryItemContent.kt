/*
 * Draws one row of a lazy indexed list of subcategories. For each row it checks the change flags
 * and, if the row must be redrawn, casts the element to TappingSubCategory and draws a
 * TappingCategoryItem with its title, image and session count. The modifier is built from the
 * shared widthState. A click runs an OpenCategoryClickHandler that the composer keeps until the
 * category or context instance changes.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import androidx.compose.foundation.layout.t
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.v1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import categorytile.TappingCategoryItem
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.utils.toIntOrZero
import functions.QuadFunction

/**
 * Draws subCategory list item description.
 */
class SubCategoryItemContent(
    private val subCategories: List<Any?>,
    private val context: Context,
    private val widthState: v1_2<Dp>
) : QuadFunction<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Work out which inputs changed since the last composition
        var dirty = changed
        // Zero flags for the scope mean its state is unknown, so the composer is asked: changed
        // gives 4, unchanged gives 2.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Only the exact pattern 146 skips the row; changed = 0 with both inputs unchanged yields
        // dirty 18, which does not match, so the row runs.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            val item = subCategories[index]
            val scopeAndIndexFlags = dirty and 0x7e
            // Throws if the element is null or not a TappingSubCategory.
            val category = item as TappingSubCategory
            composer.startReplaceGroup(1692071142)
            val modifier = Modifier.t(getWidthState(widthState))
            val title = category.subCategoryTitle.orEmpty()
            // The count shown on the tile comes from sessions here, not from quickTaps.
            val numItems = category.sessions?.size.toIntOrZero()
            val imageUrl = category.subCategoryImage.orEmpty()
            // The click handler is only recreated when the category or context changes
            val invalid = composer.changedInstance(category) or composer.changedInstance(context)
            // Both changedInstance calls run on every pass because or does not short-circuit; a
            // change in either one, or no stored value yet, stores a new handler.
            var onTileClickEvent = composer.rememberedValue()
            if (invalid || onTileClickEvent === Composer.Empty) {
                onTileClickEvent = OpenCategoryClickHandler(category, context)
                composer.updateRememberedValue(onTileClickEvent)
            }
            // Shifting left by 12 and masking with 0x70000 keeps only the index flags; dirty 34
            // gives 0x22000, masked to 0x20000.
            @Suppress("UNCHECKED_CAST")
            TappingCategoryItem(
                modifier,
                0.0f,
                title,
                imageUrl,
                numItems,
                index,
                onTileClickEvent as () -> Unit,
                composer,
                (scopeAndIndexFlags shl 12) and 0x70000,
                2
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // If nothing changed, the earlier output is reused.
        composer.skipToGroupEnd()
    }
}
