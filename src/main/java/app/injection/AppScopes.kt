package app.injection

import app.coroutines.AppCoroutineScope

/** The app-wide scope the singleton bindings get (a new scope on the IO dispatcher per call). */
fun AppComponent.Companion.appScope(): AppCoroutineScope = AppComponent.provideDispatcher()
