package resources

/** The app's drawable resources (R.drawable). */
typealias AppDrawables = com.briroria.tappingsolution.R.drawable
