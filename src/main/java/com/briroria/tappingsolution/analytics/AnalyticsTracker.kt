package com.briroria.tappingsolution.analytics

import app.analytics.PopupSourceStore

/** What screens tell analytics about the upgrade popup they open. */
object AnalyticsTracker {
    /** Remembers what opened the upgrade popup, for the upgrade screen to report. */
    @JvmStatic
    fun setPopupSource(source: PopupSource) {
        PopupSourceStore.popupSource = source
    }
}
