package app.analytics

import android.content.Context
import com.facebook.appevents.AppEventsLogger

/**
 * Creates an AppEventsLogger bound to the given context at construction.
 */
class FacebookEventLogger(context: Context) {
    // For Facebook events
    private val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(context)
}
