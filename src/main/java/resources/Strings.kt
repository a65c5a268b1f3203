package resources

/** The app's string resources (R.string), under the name the landing experiment's steps use. */
typealias Strings = com.briroria.tappingsolution.R.string
