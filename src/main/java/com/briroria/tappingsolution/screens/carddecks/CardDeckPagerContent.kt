/*
 * Lays out a horizontal pager of fixed-width card pages with a custom fling behaviour. Each page
 * is drawn by CardDeckPagerItem, which receives the container's pixel width and half of it, the
 * shared pager state and scope, and the page-change callback.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.screens.composables.FreeScrollFlingBehaviorAdapter
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun BoxWithConstraintsScope.CardDeckPagerContent(
    screenWidth: Dp,
    pagerState: PagerState,
    flingBehavior: FreeScrollFlingBehaviorAdapter,
    density: Density,
    coroutineScope: CoroutineScope,
    onPageChanged: (Int) -> Unit,
    imageLoader: coil.compose.k_2
) {
    // Read from the BoxWithConstraints pixel constraints, not from screenWidth.
    val maxWidthPx = constraints.maxWidth.toFloat()
    val itemWidth = 175.dp
    val pagerHeight = 375.dp

    // The pager is 375 dp tall, and that same height is passed to every item.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .height(pagerHeight),
        contentPadding = PaddingValues(start = (screenWidth - itemWidth) / 2, end = (screenWidth - 60.dp) / 2),
        pageSize = PageSize.Fixed(itemWidth),
        flingBehavior = flingBehavior
    ) { page ->
        CardDeckPagerItem(
            page,
            pagerState,
            maxWidthPx,
            maxWidthPx / 2,
            density,
            coroutineScope,
            onPageChanged,
            imageLoader,
            pagerHeight
        )
    }
}
