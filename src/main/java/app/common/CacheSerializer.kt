package app.common

/** The app's one shared Gson, named from the app.common package. */
typealias CacheSerializer = serialization.CacheSerializer
