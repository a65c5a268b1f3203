/*
 * Sends the join request for a challenge and tells the attached fragment whether it was stored.
 * observeNetworkState collects network availability on the app-wide scope through
 * JoinSuccessNetworkStateCollector, which receives this presenter and the join values. detach
 * clears the view and cancels that collection, so the view must be set beforehand to hear a
 * result.
 */
package com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess

import coroutines.AppCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.awaitResponse

import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.repositories.RepositoryDependencies
import com.briroria.tappingsolution.repositories.SessionRepository

class JoinSuccessPresenter(
    val coroutineScope: AppCoroutineScope,
    val challengesManager: RepositoryDependencies,
    val networkManager: NetworkMonitor,
    val sessionRepository: SessionRepository
) {
    @JvmField var view: JoinSuccessFragment? = null
    @JvmField var enabled = true

    private var networkJob: Job? = null

    /** Sends the join once the device is online (JoinSuccessNetworkStateCollector), until detach. */
    fun observeNetworkState(challengeId: Int, reminderSet: Int, notificationEpoch: Long, signature: String) {
        networkJob = coroutineScope.launch {
            networkManager.observeNetworkAvailability()
                .collect(JoinSuccessNetworkStateCollector(this@JoinSuccessPresenter, challengeId, reminderSet, notificationEpoch, signature))
        }
    }

    fun detach() {
        view = null
        networkJob?.cancel()
    }

    /** add-user-challenge with the reminder and signature chosen before; the view hears whether it was stored. */
    suspend fun joinChallenge(challengeId: Int, reminderSet: Int, notificationEpoch: Long, signature: String): Any {
        val users = challengesManager.userManager
        // A thrown error, a null call or a non-2xx response all count as not joined.
        val joined = runCatching {
            challengesManager.apiService.addUserChallenge(users.userIdFlow.value, users.tokenFlow.value.orEmpty(), challengeId, reminderSet, notificationEpoch, signature)
                ?.awaitResponse()?.isSuccessful == true
        }.getOrDefault(false)
        // After detach the view is null and the result is dropped.
        view?.onJoined(joined)
        return Unit
    }
}
