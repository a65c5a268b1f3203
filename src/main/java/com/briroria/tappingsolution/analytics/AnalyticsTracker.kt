package com.briroria.tappingsolution.analytics

import app.analytics.PopupSourceStore

/** What screens tell analytics about the upgrade popup they open. */
object AnalyticsTracker {
    @JvmStatic
    fun getInstance(): AnalyticsTracker = this

    /** The screen the user is on, as the source a screen opened from here reports. */
    fun currentSource(): String = app.analytics.ComingFromProvider.get()

    /** Remembers what opened the upgrade popup, for the upgrade screen to report. */
    @JvmStatic
    fun setPopupSource(source: PopupSource) {
        PopupSourceStore.popupSource = source
    }
}
