package com.briroria.tappingsolution.screens.launch

/**
 * Where LaunchActivity goes once the splash is done: the age gate, or the app (Home when the user
 * is logged in, the landing screen otherwise).
 */
sealed class LaunchDestination {
    abstract val isUserLoaded: Boolean

    /** Whether a user is signed in; the activity picks Home or Landing, and tells the age gate. */
    val isLoggedIn: Boolean get() = isUserLoaded

    data class AgeGate(override val isUserLoaded: Boolean) : LaunchDestination()

    data class App(override val isUserLoaded: Boolean) : LaunchDestination()
}
