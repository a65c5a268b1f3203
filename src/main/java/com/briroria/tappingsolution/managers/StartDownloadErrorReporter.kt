/*
 * Records the stored exception as a non-fatal report in Firebase Crashlytics when run.
 */
package com.briroria.tappingsolution.managers

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class StartDownloadErrorReporter(
    private val e: Exception
) {
    suspend fun run() {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
