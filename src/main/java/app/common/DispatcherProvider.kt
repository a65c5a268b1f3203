package app.common

/** The same dispatcher bindings, named from the app.common package. */
typealias DispatcherProvider = app.dispatchers.DispatcherProvider
