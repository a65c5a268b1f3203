package com.briroria.tappingsolution.analytics

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

/**
 * Calls the trial manager and returns standard WorkManager results,
 * asking for a retry when the check fails.
 */
class ActivatedTrialWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val activatedTrialManager: ActivatedTrialManager
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            activatedTrialManager.checkAndFireIfNeeded()
            // Reached only when the check returns without throwing.
            Result.success()
        } catch (t: Throwable) {
            Log.e("ActivatedTrialWorker", "ActivatedTrialWorker failed, will retry", t)
            // Any Throwable ends up here, not only Exceptions; WorkManager then reschedules the
            // work according to its backoff policy.
            Result.retry()
        }
    }
}
