/*
 * Draws one quick tap as a grid tile, filled from the tap's title, duration, author, new and free
 * flags, and parent category or subcategory. Two companion helpers, reached through public
 * forwarding functions, carry out the side effects. One writes the tile's measured height into a
 * shared Dp state whenever the tile is positioned. The other decides on click whether to run the
 * caller's callback or start video playback. The density, list type, expanded flag, context,
 * callback and offset state are fixed at construction and shared by every tile this instance
 * draws.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quicktaps.isFree
import com.briroria.tappingsolution.models.quicktaps.isNew
import com.briroria.tappingsolution.screens.media.VideoPlayerActivity
import com.briroria.tappingsolution.screens.tiles.QuickTapTile
import com.briroria.tappingsolution.utils.formatDuration
import functions.ComposableFourArgs
import kotlin.Unit

/** Grid item composable for quick tap tiles, including click handling and size tracking. */
internal class QuickTapItemContent(
    private val density: Density,
    private val dleType: DetailsListEnum,
    private val expanded: Boolean,
    private val context: Context,
    private val onClick: () -> Unit,
    private val offsetState: MutableState<Dp>,
) : ComposableFourArgs<Modifier, Int, QuickTap, Composer, Int> {

    /**
     * Delegates straight to renderQuickTap with the modifier, grid index and tap.
     */
    @Composable
    override fun invoke(modifier: Modifier, index: Int, tap: QuickTap, composer: Composer, changed: Int) {
        renderQuickTap(modifier, index, tap)
    }

    @Composable
    private fun renderQuickTap(
        modifier: Modifier,
        index: Int,
        tap: QuickTap
    ) {
        // Subcategory quick-tap lists label the tile with the parent subcategory's title, and
        // every other list type with the parent category's title. A missing parent gives an empty
        // line rather than null.
        val primaryBodyLine = if (dleType == DetailsListEnum.SUBCATEGORY_QUICK_TAPS) {
            tap.parentSubCategory?.subCategoryTitle ?: ""
        } else {
            tap.parentCategory?.categoryTitle ?: ""
        }
        val tapTitle = tap.title
        val isNew = tap.isNew()
        val isFree = tap.isFree()
        // A tap with no author shows an empty body line.
        val user = tap.author?.authorName ?: ""
        // Every tile writes its size to the same offsetState, so the stored value follows
        // whichever tile was positioned last.
        QuickTapTile(
            modifier = modifier.onGloballyPositioned { layoutCoordinates ->
                updateOffsetCallback(density, offsetState, layoutCoordinates)
            },
            expanded = expanded,
            isFeatured = null,
            leftText = tapTitle,
            rightText = stringResource(
                2132018001,
                formatDuration(
                    tap.durationSec
                )
            ),
            bodyText = user,
            imageUrl = tap.imageUrl,
            index = index,
            isNew = isNew,
            isFree = isFree,
            bodyText2 = primaryBodyLine,
            onClick = { handleTapClickCallback(tap, expanded, context, dleType, onClick) }
        )
    }

    companion object {
        fun updateOffsetCallback(
            density: Density,
            state: MutableState<Dp>,
            layoutCoordinates: LayoutCoordinates
        ) = updateOffset(density, state, layoutCoordinates)

        fun handleTapClickCallback(
            tap: QuickTap,
            expanded: Boolean,
            context: Context,
            dleType: DetailsListEnum,
            onClick: () -> Unit
        ) = handleTapClick(tap, expanded, context, dleType, onClick)

        /** Stores the measured tile height plus 6 px, converted to Dp. */
        private fun updateOffset(
            density: Density,
            state: MutableState<Dp>,
            layout: LayoutCoordinates
        ) {
            // The height is in pixels and 6 is added before toDp. For example, a 294 px tile at
            // density 2.0 stores 150 dp.
            writeDpAction(state, with(density) { (layout.size.height + 6).toDp() })
        }

        private fun handleTapClick(
            tap: QuickTap,
            expanded: Boolean,
            context: Context,
            dleType: DetailsListEnum,
            onClick: () -> Unit
        ) {
            // A paid tap in a collapsed list runs onClick instead of playing. A free tap, or any
            // tap once the list is expanded, opens the video player with the list type's
            // screen-view source.
            if (!tap.isFree() && !expanded) {
                onClick()
            } else {
                VideoPlayerActivity.launch(context, tap, dleType.screenViewSource())
            }
        }
    }
}
