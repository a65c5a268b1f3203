/*
 * Scrolls a pager toward a far page in awaited hops of pageStep pages, then animates once onto the
 * exact target.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.k0_2
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlin.math.abs

suspend fun animateScrollInStepsToPage(
    state: PagerState,
    targetPage: Int,
    pageStep: Int = 5,
    durationMillis: Int = 300,
    easing: Easing = k0_2.f()
) {
    // Example: from 0 to 12 with step 5, hops land on 5 and 10, then the final call reaches 12.
    var currentPage = state.currentPage

    // Animate step by step until close to target
    while (abs(currentPage - targetPage) > pageStep) {
        currentPage += if (targetPage > currentPage) pageStep else -pageStep
        // Suspends until each hop ends; hops use tween's default duration, not durationMillis.
        state.animateScrollToPage(
            page = currentPage,
            pageOffsetFraction = 0f,
            animationSpec = tween(
                easing = k0_2.e()
            )
        )
    }

    // Finally animate into the target page
    state.animateScrollToPage(
        page = targetPage,
        pageOffsetFraction = 0f,
        animationSpec = tween(
            durationMillis = durationMillis,
            easing = easing
        )
    )
}
