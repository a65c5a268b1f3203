package tracking

/** The screen the user is on, for analytics: ComingFromProvider under the name the code imports. */
typealias CurrentScreenTracker = app.analytics.ComingFromProvider
