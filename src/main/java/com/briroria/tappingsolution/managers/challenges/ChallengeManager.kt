package com.briroria.tappingsolution.managers.challenges

import android.util.Log
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.network.TappingApi
import kotlinx.coroutines.flow.MutableStateFlow
import listeners.ChallengeListener

class ChallengeManager(
    private val userManager: UserManager2,
    private val apiClient: TappingApi
) {
    private val _challenges =
        MutableStateFlow(listOf<Challenge>())
    val challenges = _challenges
    private val _favoriteChallenges =
        MutableStateFlow(listOf<Challenge>())

    val favoriteChallenges = _favoriteChallenges
    val _completedChallenges = MutableStateFlow(listOf<Challenge>())
    val completedChallenges = _completedChallenges
    val mutableSelectedChallenge: MutableStateFlow<Challenge?> = MutableStateFlow(null)
    val selectedChallenge = mutableSelectedChallenge

    fun fetchChallenge(challengeId: Int, listener: ChallengeListener, requestCode: Int) {
        // If fetchChallengeById returns null, nothing is enqueued and the listener is never
        // called.
        apiClient.fetchChallengeById(
            userManager.userIdFlow.value,
            userManager.tokenFlow.value,
            challengeId
        )?.enqueue(SingleChallengeApiCallback(listener, requestCode))
    }

    /**
     * Starts four independent requests that may finish in any order; each callback writes only its
     * own ResponseTarget.
     */
    fun fetchChallenges() {
        // A null call here skips only the intro request; the other three still run.
        apiClient.fetchChallengeIntro(userManager.userIdFlow.value, userManager.tokenFlow.value)
            ?.enqueue(ChallengeListCallback(this, ResponseTarget.FavoriteChallenge))

        fetchCompletedChallenges()
        apiClient.fetchAllChallenges(userManager.userIdFlow.value, userManager.tokenFlow.value)
            .enqueue(
                ChallengeListCallback(this, ResponseTarget.Challenge)
            )
        fetchChallengeSummaries()
    }

    /**
     * Uses the completed-challenges endpoint, but results are routed to the ChallengeSummaries
     * target.
     */
    fun fetchChallengeSummaries() {
        apiClient.fetchCompletedChallenges(
            userManager.userIdFlow.value,
            userManager.tokenFlow.value
        )
            .enqueue(ChallengeListCallback(this, ResponseTarget.ChallengeSummaries))
    }

    // Returns null and logs the error when the request fails.
    suspend fun fetchDetailChallenge(id: Int): Challenge? {
        // User id and token are read once, before suspending, so the request uses the values
        // current at call time.
        val userId = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        return runCatching { apiClient.fetchChallengeDetail(userId, token, id) }
            .onFailure { Log.e("ChallengeManager", "Error fetching challenge: $id", it) }
            .getOrNull()
    }

    /**
     * Uses the active-challenges endpoint; results are routed to the CompleteChallenge target.
     */
    fun fetchCompletedChallenges() {
        apiClient.fetchActiveChallenges(
            userManager.userIdFlow.value,
            userManager.tokenFlow.value
        )
            .enqueue(ChallengeListCallback(this, ResponseTarget.CompleteChallenge))
    }
}
