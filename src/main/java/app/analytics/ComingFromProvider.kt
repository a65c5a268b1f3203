package app.analytics

import com.briroria.tappingsolution.analytics.CurrentScreenEnum

/**
 * Remembers the screen the user is on, so the next screen or an upgrade can name it as the one
 * the user came from.
 */
object ComingFromProvider {
    @JvmStatic
    var currentScreen: CurrentScreenEnum? = null

    /** The same value as [currentScreen], under the name some callers use. */
    @JvmStatic
    var coming_from: CurrentScreenEnum?
        get() = currentScreen
        set(value) { currentScreen = value }

    /** The same value as [currentScreen], under the session details screen's name for it. */
    @JvmStatic
    var trackingScreen: CurrentScreenEnum?
        get() = currentScreen
        set(value) { currentScreen = value }

    /** The screen name of [currentScreen]; empty before any screen set it. */
    @JvmStatic
    fun get(): String = currentScreen?.screenName ?: ""

    /** The same text as [get]. */
    @JvmStatic
    fun getComingFrom(): String = get()
}
