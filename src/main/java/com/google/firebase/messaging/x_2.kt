package com.google.firebase.messaging

import com.briroria.tappingsolution.models.quotes.DailyQuote
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The dashboard's daily-quote holder under its shrinker name (exists nowhere else; written from
 * its callers): the user manager [c] and API [b] DashboardViewModel.loadQuotes reads, and the quote
 * flow that the fetch's callback (ResponseDispatcher, kind 1) sets, [d], returned as [e].
 */
class x_2(@JvmField val c: Any, @JvmField val b: Any) {
    @JvmField
    val d: MutableStateFlow<DailyQuote?> = MutableStateFlow(null)

    @JvmField
    val e: MutableStateFlow<DailyQuote?> = d
}
