package concurrency

import kotlinx.coroutines.CoroutineScope

/** The app-wide IO coroutine scope: kotlinx.coroutines.CoroutineScope under the shrinker's name. */
typealias AppCoroutineScope = CoroutineScope
