package app.analytics

import android.content.Context
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

/**
 * Creates an AppEventsLogger bound to the given context at construction.
 */
class FacebookEventLogger(context: Context) {
    // For Facebook events
    private val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(context)

    /**
     * Logs a sign-in to the store account: a new account as Facebook's completed-registration
     * event, a returning one as "Login", each with the sign-in method.
     */
    fun logLoginEvent(method: String, created: Boolean) {
        val params = android.os.Bundle().apply { putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, method) }
        appEventsLogger.logEvent(if (created) AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION else "Login", params)
    }
}
