package resources

/** The app's string resources (R.string). */
typealias AppStrings = com.briroria.tappingsolution.R.string
