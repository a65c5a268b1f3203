/*
 * Loads one challenge, logs a session as complete and sets a challenge's favorite flag, passing
 * each result to an attached view. attachView stores the view and starts collecting network state,
 * so the challenge is refetched every time the flow emits true. Work runs in the owner's lifecycle
 * scope, so it is cancelled with the owner. Results reach the view only while one is attached.
 */
package com.briroria.tappingsolution.screens.home.challenges.details

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callback.ResultCallback
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.managers.challenges.ChallengeManager
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.network.NetworkManager
import com.briroria.tappingsolution.network.NetworkManagerImpl
import com.briroria.tappingsolution.repositories.SessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChallengesDetailPresenter(private val activity: LifecycleOwner) {
    /**
     * Null once detachView runs. Every callback uses a safe call, so results that arrive after
     * detaching are dropped.
     */
    private var view: ChallengeDetailView? = null
    private val challengeManager = ChallengeManager.getInstance()
    private val sessionRepository: SessionRepository = SessionRepository.getInstance()
    private val lifecycleScope = activity.lifecycleScope
    private val networkManager: NetworkManager = NetworkManagerImpl.getInstance()

    interface ChallengeDetailView {
        fun onChallengeLoaded(challenge: Challenge?)
        fun showFavoriteState(isFavorite: Boolean)
        fun onFavoriteRemoved()
        fun onSessionLogged()
    }

    fun attachView(view: ChallengeDetailView, challengeId: Int) {
        this.view = view
        // The view must be set before observing starts, because a fetch can report back as soon as
        // the network reads online.
        observeNetworkState(challengeId)
    }

    fun detachView() {
        view = null
    }

    fun fetchOneChallenges(challengeId: Int) {
        lifecycleScope.launch {
            val challenge = challengeManager.fetchChallenge(challengeId)
            // A null challenge is never passed on, so the view gets no callback when a fetch
            // returns nothing.
            challenge?.let {
                withContext(Dispatchers.Main) {
                    view?.onChallengeLoaded(challenge)
                }
            }
        }
    }

    fun observeNetworkState(challengeId: Int) {
        lifecycleScope.launch {
            networkManager.networkState().collect {
                if (it) {
                    // Each true emission triggers a fresh fetch. Ids of zero or below are skipped.
                    if (challengeId > 0) fetchOneChallenges(challengeId)
                }
            }
        }
    }


    fun completeSession(session: Session, challengeId: Int) {
        // Completion time in seconds since the epoch
        session.sessionCompletedTimestamp = (System.currentTimeMillis() / 1000).toInt()
        // onError is empty, so a failed save is silent and the view only hears about successes.
        sessionRepository.markSessionComplete(
            session.sessionId,
            challengeId,
            object : ResultCallback<Boolean> {
                override fun onError(error: Error?) {
                }

                override fun onSuccess(result: Boolean?) {
                    view?.onSessionLogged()
                }
            },
            1,
        )
    }

    fun fetchChallengeIfOnline(challengeId: Int) {
        // Unlike observeNetworkState, this checks the connection once and does nothing while
        // offline.
        if (networkManager.isOnline()) {
            if (challengeId > 0) fetchOneChallenges(challengeId)
        }
    }

    fun toggleChallengeFav(
        challengeId: Int,
        isFav: Boolean,
    ) {
        lifecycleScope.launch {
            val status =
                sessionRepository.setChallengeFavorite(
                    challengeId,
                    MediaTypes.CHALLENGE,
                    isFav,
                )

            withContext(Dispatchers.Main) {
                // A false status goes to onFavoriteRemoved whatever isFav was, so the view follows
                // the repository's result rather than the requested value.
                if (status) {
                    view?.showFavoriteState(true)
                } else {
                    view?.onFavoriteRemoved()
                }
            }
        }
    }
}
