/*
 * Builds one offline challenge record from the given fields and inserts it into the download
 * database. Any exception is reported to Crashlytics instead of being thrown.
 */
package com.briroria.tappingsolution.managers

import com.briroria.tappingsolution.models.challenges.OfflineChallengesData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveOfflineChallengeSessionData(
    challengeId: Int?, sessionId: Int?, userId: Int?, isDayChallenge: Boolean?,
    totalDays: Int?, title: String?, userChallengeId: Int?, dayNumber: Int?, manager: DownloadManager,
) {
    try {
        val offlineChallengesData = OfflineChallengesData(
            challengeId, sessionId, userId, isDayChallenge, totalDays, title, userChallengeId, dayNumber
        )
        manager.downloadedSessionsDb.offlineChallengesDao().insert(offlineChallengesData)
    } catch (e: Exception) {
        // Reporting switches to the main dispatcher, so on failure the caller stays suspended
        // until the report is done.
        withContext(Dispatchers.Main) {
            recordOfflineChallengeError(e)
        }
    }
}
