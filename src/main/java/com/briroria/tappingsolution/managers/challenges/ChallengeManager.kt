package com.briroria.tappingsolution.managers.challenges

import android.util.Log
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.challenges.IntroModel
import com.briroria.tappingsolution.network.TappingApi
import callbacks.enqueue
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.awaitResponse
/* stays out with fetchChallenge below
import listeners.ChallengeListener
*/

class ChallengeManager(
    private val userManager: UserManager2,
    private val apiClient: TappingApi
) {
    @JvmField val mutableChallenges =
        MutableStateFlow(listOf<Challenge>())
    val challenges = mutableChallenges
    @JvmField val mutableFavoriteChallenges =
        MutableStateFlow(listOf<Challenge>())

    val favoriteChallenges = mutableFavoriteChallenges
    @JvmField val mutableCompletedChallenges = MutableStateFlow(listOf<Challenge>())
    val completedChallenges = mutableCompletedChallenges
    @JvmField val mutableSelectedChallenge: MutableStateFlow<IntroModel?> = MutableStateFlow(null)
    val selectedChallenge = mutableSelectedChallenge

    /* stays out (see README: only other-version presenters call it; ChallengeListener, SingleChallengeApiCallback and a Call-returning fetchChallengeById exist nowhere)
    fun fetchChallenge(challengeId: Int, listener: ChallengeListener, requestCode: Int) {
        // If fetchChallengeById returns null, nothing is enqueued and the listener is never
        // called.
        apiClient.fetchChallengeById(
            userManager.userIdFlow.value,
            userManager.tokenFlow.value,
            challengeId
        )?.enqueue(SingleChallengeApiCallback(listener, requestCode))
    }
    */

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
        return runCatching { apiClient.fetchChallenge(userId, token, id) }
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

    /** The challenges tab's pull to refresh and header taps: the four lists again. */
    fun refresh() = fetchChallenges()

    /**
     * Sets the challenge's favorite to the opposite of isFavorite (the state shown now) on the
     * backend; onSuccess gets whether the backend took it.
     */
    suspend fun toggleFavorite(challenge: Challenge, isFavorite: Boolean, onSuccess: (Boolean) -> Unit) {
        val ok = runCatching {
            apiClient.updateFavorite(
                userManager.tokenFlow.value, userManager.userIdFlow.value,
                MediaTypes.CHALLENGE.value, challenge.challengeId ?: 0, !isFavorite
            ).body()?.status == "success"
        }.getOrDefault(false)
        onSuccess(ok)
    }

    /** Leaves the user's challenge (its user-challenge id) on the backend; whether the backend took it. */
    suspend fun removeChallenge(userChallengeId: Int?): Boolean = runCatching {
        apiClient.deleteUserChallenge(userManager.userIdFlow.value, userManager.tokenFlow.value, userChallengeId)
            ?.awaitResponse()?.body()?.status == "success"
    }.getOrDefault(false)
}

/**
 * Which of ChallengeManager's holders a list answer fills (ChallengeListCallback's kinds): the
 * intro into the selected-challenge holder, all challenges into the one the tab's grid reads,
 * the active ones into the in-progress row's, the completed ones into the favorites one.
 */
object ResponseTarget {
    const val Challenge = 0
    const val ChallengeSummaries = 1
    const val CompleteChallenge = 2
    const val FavoriteChallenge = 3
}
