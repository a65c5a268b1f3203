package app.coroutines

import kotlinx.coroutines.CoroutineScope

/** The app-wide coroutine scope the DI graph hands to repositories and managers. */
typealias AppCoroutineScope = CoroutineScope
