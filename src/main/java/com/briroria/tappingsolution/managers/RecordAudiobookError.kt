/*
 * Sends the exception to Crashlytics only, without logging it or notifying any callback.
 */
package com.briroria.tappingsolution.managers

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal fun recordAudiobookError(e: Exception) {
    FirebaseCrashlytics.getInstance().recordException(e)
}
