package com.briroria.tappingsolution.screens.home.challenges.challengedetails

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callbacks.ResultCallback
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.challenges.AllChallenges
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.utils.ConnectivityLiveData
import com.briroria.tappingsolution.utils.NetworkState
import com.briroria.tappingsolution.utils.NetworkUtils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import managers.ChallengeManager

/**
 * The connectivity observer is bound to this lifecycle owner, so LiveData stops delivering once it
 * is destroyed.
 */
class ChallengesDetailPresenter(private val activity: LifecycleOwner) {
    private var view: ChallengeView? = null
    private val disposables = CompositeDisposable()
    private val repository = ChallengeManager.getInstance()
    private var challenges: AllChallenges = AllChallenges()
    private val sessionRepository = SessionRepository.getInstance()

    /**
     * View interface containing GUI functionalities ChallengesDetailPresenter need to take control of.
     */
    interface ChallengeView {
        // shows the loaded challenge in the layout
        fun showChallenge(challenges: AllChallenges)

        // called when toggling the favorite state did not result in a favorite
        fun showFavoriteRemoved()

        fun showSessionCompleted()

        fun setFavorite(isFavorite: Boolean)
    }

    /**
     * Attaches the GUI view and starts observing the network so that the selected challenge
     * is loaded as soon as the Internet connection is on.
     * @param v The view that displays the challenge.
     * @param challengeId The id of the challenges item the user has selected to view.
     */
    fun attachView(v: ChallengeView, challengeId: String) {
        this.view = v
        // Nothing is loaded here directly; the first load happens when connectivity reports
        // Online.
        observeChallenge(challengeId)
    }

    /**
     * Detaches the challenge presenter by nullifying the view instance and clearing any disposables.
     */
    fun detachView() {
        view = null
        // clear() disposes current subscriptions but leaves the container usable, so a later
        // attachView can add new ones.
        disposables.clear()
    }

    /**
     * Creates observables and subscribers necessary for presenting the data
     * Sets the id of the challenge to load on the challenge manager
     * Subscribes to the challenge observable to display challenge details when it emits.
     * disposables.add(<> subscription): Store the reference to the obtained subscription temporarily in a CompositeDisposable
     * @param challengeId A `String` version of an `Int` parsed by the initializing class which represents the id of the challenges the user has selected.
     */
    private fun loadChallenge(challengeId: String) {
        repository.setChallengeId(challengeId)
        val observable = repository.challengeObservable()

        // Each emission updates the view until detachView disposes this subscription.
        val disposable = observable.subscribe { challenges1 ->
            updateChallenges(challenges1)
        }
        disposables.add(disposable)
    }

    /**
     * Uses a new Challenges item if not null, then displays it on the Layout.
     * @param challenges1 A Challenges item, or null to display the current one again.
     */
    private fun updateChallenges(challenges1: AllChallenges?) {
        // A null emission keeps the last loaded challenges; before any load, an empty
        // AllChallenges is shown.
        if (challenges1 != null) challenges = challenges1
        view?.showChallenge(challenges)
    }

    /**
     * Observes the connectivity status of the user's device so that challenges details may only Load when the user has an internet connection.
     * @param challengeId
     */
    private fun observeChallenge(challengeId: String) {
        // LiveData also delivers its current value when the observer becomes active, so an already
        // online device loads at once. Every later Online emission loads again. An empty id never
        // loads.
        ConnectivityLiveData.getInstance().observe(activity, Observer { isOnline ->
            if (isOnline == NetworkState.Online && challengeId.isNotEmpty()) loadChallenge(
                challengeId
            )
        })
    }

    /**
     * Marks session completed
     * @param session current session
     */
    fun markSessionCompleted(session: Session, challengeId: Int) {
        // Stored as whole seconds since the epoch, e.g. 1_700_000_000_123 ms becomes
        // 1_700_000_000.
        session.sessionCompletedTimestamp = (System.currentTimeMillis() / 1000).toInt()
        sessionRepository.markSessionCompleted(session.sessionId, challengeId, object :
            ResultCallback<Boolean?> {
            override fun onSuccess(result: Boolean?) { //show complete
                // If the view was detached before the callback arrives, the result is dropped.
                view?.showSessionCompleted()
            }

            // Failures leave the view unchanged and are not reported.
            override fun onError(e: Error) {}
        }, 1)
    }

    /**
     * Loads the challenge if the user's device is connected to the internet.
     * @param challengeId A String corresponding to an `Int` value representing the challenge's id.
     */
    fun loadChallengeWhenOnline(challengeId: String) {
        // Checks connectivity once; when offline it does nothing and does not wait for the
        // connection.
        if (NetworkUtils.isOnline() && challengeId.isNotEmpty()) loadChallenge(challengeId)
    }

    fun toggleChallengeFav(challengeId: Int, isFav: Boolean) {
        // The repository call runs on the IO dispatcher, while view updates are posted to Main
        // because views must be touched on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            val result = sessionRepository.toggleFavorite(challengeId, MediaTypes.CHALLENGE, isFav)
            CoroutineScope(Dispatchers.Main).launch {
                // Any false result is shown as the favorite being removed, whatever isFav was.
                if (result) {
                    view?.setFavorite(true)
                } else {
                    view?.showFavoriteRemoved()
                }
            }
        }
    }
}
