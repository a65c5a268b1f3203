/*
 * Reports a failure to the log under the DownloadManager tag and to Crashlytics, logging a null
 * message as an empty string.
 */
package com.briroria.tappingsolution.managers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.instrumentation.LogInstrumentation

internal fun logSaveSessionError(e: Exception) {
    LogInstrumentation.e("DownloadManager", e.localizedMessage ?: "", e)
    FirebaseCrashlytics.getInstance().recordException(e)
}
