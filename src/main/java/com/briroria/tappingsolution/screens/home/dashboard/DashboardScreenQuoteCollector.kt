/*
 * Suspend collector that passes each emitted DailyQuote to updateDailyQuoteState together with the
 * held quote state.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.models.quotes.DailyQuote

class DashboardScreenQuoteCollector(
    private val quoteState: MutableState<DailyQuote>,
) : suspend (DailyQuote) -> Unit {
    override suspend fun invoke(value: DailyQuote) {
        updateDailyQuoteState(quoteState, value)
    }
}
