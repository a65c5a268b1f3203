/*
 * Draws one pager page. It reads the pager's current page from its state and passes CardDeckPage a
 * flag saying whether this page is that page, for example true for page 3 when the current page is
 * 3. Padding, spacing, scope, callback and image loader are passed through unchanged, and the
 * height comes from pagerHeight converted through density.r0.
 */
package com.briroria.tappingsolution.screens.carddecks

/**
 * Content of a single page of the card deck pager.
 */
class CardDeckPagerContent2(
    val pagerState: androidx.compose.foundation.pager.i0_2,
    val contentPadding: Float,
    val pageSpacing: Float,
    val density: i2.c_2,
    val coroutineScope: kotlinx.coroutines.b0_2,
    val onPageChanged: (Int) -> Unit,
    val imageLoader: coil.compose.k_2,
    val pagerHeight: Float
) : gs.m {
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val page = o1 as Int
        val composer = o2 as androidx.compose.runtime.j_2
        val changed = o3 as Int
        val currentPage = (pagerState.d.c_3 as androidx.compose.runtime.h1_2).j()
        val pagerItemHeight = density.r0(pagerHeight)
        CardDeckPage(
            pagerState,
            page,
            contentPadding,
            pageSpacing,
            pagerItemHeight,
            currentPage == page,
            coroutineScope,
            onPageChanged,
            imageLoader,
            null,
            composer,
            changed and 0x70,
        )
        return Unit
    }
}
