/*
 * Animates the pager to each emitted page index and ignores negative values. Each emit suspends
 * the collector until its scroll finishes.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

internal class PagerPageCollector(
    private val state: PagerState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value >= 0) {
            state.animateScrollToPage(value)
        }
    }
}
