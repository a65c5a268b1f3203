/*
 * Replaces the stored user challenge ID of a downloaded challenge, and of its sessions, with the
 * given one. It makes no writes when there is no current challenge ID, when no stored challenge or
 * stored user challenge ID exists, or when the two IDs already match.
 */
package com.briroria.tappingsolution.managers

import com.briroria.tappingsolution.models.meditations.session.Session

internal class UpdateUserChallengeIdTask(
    private val currentChallengeId: String?,
    private val manager: DownloadManager,
    private val userChallengeId: Int,
    private val sessions: List<Session>
) {
    suspend fun run() {
        try {
            if (currentChallengeId == null) {
                return
            }
            // toInt() throws for a non-numeric ID. The catch below then prints the stack trace and
            // nothing is updated.
            val offlineChallengeData = DownloadManager.getDownloadedSessionsDb(manager).offlineChallengesDao()
                .getChallenge(currentChallengeId.toInt())

            if (offlineChallengeData?.userChallengeId == null) {
                return
            }

            if (offlineChallengeData.userChallengeId == userChallengeId) {
                return
            }

            DownloadManager.getDownloadedSessionsDb(manager).offlineChallengesDao().updateUserChallengeId(userChallengeId)

            sessions.forEach {
                DownloadManager.getDownloadedSessionsDb(manager).sessionDao()
                    .updateUserChallengeId(userChallengeId, currentChallengeId.toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
