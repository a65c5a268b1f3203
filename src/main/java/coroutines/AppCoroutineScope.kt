package coroutines

/** The app-wide coroutine scope, named from the coroutines package. */
typealias AppCoroutineScope = app.coroutines.AppCoroutineScope
