package app.analytics

import com.briroria.tappingsolution.analytics.PopupSource

/**
 * Remembers what opened the last upgrade popup, so the upgrade screen can report it when the
 * purchase succeeds.
 */
object PopupSourceStore {
    @JvmStatic
    var popupSource: PopupSource? = null

    /** The same value as [popupSource], under the name some callers use. */
    @JvmStatic
    var source: PopupSource?
        get() = popupSource
        set(value) { popupSource = value }

    /** The same value as [popupSource], under the name the daily inspiration list uses. */
    @JvmStatic
    var current: PopupSource?
        get() = popupSource
        set(value) { popupSource = value }

    /** The "Upgrade Popup Source" text of the stored source; empty when no popup set one. */
    @JvmStatic
    fun currentSource(): String = popupSource?.popupName ?: ""
}
