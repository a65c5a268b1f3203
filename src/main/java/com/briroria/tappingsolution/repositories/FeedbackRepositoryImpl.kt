/*
 * Gives callers a single suspending feedback call that they can make from any dispatcher.
 */
package com.briroria.tappingsolution.repositories

import com.briroria.tappingsolution.managers.SettingsItemsProvider
import com.briroria.tappingsolution.models.meditations.session.SessionStressDelta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends session feedback through the settings manager on the IO dispatcher.
 */
class FeedbackRepositoryImpl(private val settingsManager: SettingsItemsProvider) {
    suspend fun sendFeedback(
        mediaId: Int,
        stressDelta: SessionStressDelta?,
        comment: String?,
        feedback: Int
    ): Boolean {
        // The Boolean from the settings call is returned unchanged, and exceptions from it
        // propagate to the caller.
        return withContext(Dispatchers.IO) {
            settingsManager.sendFeedbackRequest(mediaId, stressDelta, comment, feedback)
        }
    }
}
