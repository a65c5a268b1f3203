package scopes

import kotlinx.coroutines.CoroutineScope

/** The app-wide IO coroutine scope: kotlinx.coroutines.CoroutineScope under the name the code imports. */
typealias AppCoroutineScope = CoroutineScope
