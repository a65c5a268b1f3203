/*
 * Holds the welcome video screen's state: network availability, mirrored from NetworkMonitor for
 * as long as the view model lives, and the player's progress and flags, which the screen changes
 * piecemeal through updatePlayerState. The error flag lives in playerError next to playerState and
 * is updated in the same call.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video

import app.analytics.AmplitudeTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.network.NetworkMonitor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WelcomeVideoPlayerViewModel(
    val userPreferenceManager: UserPreferenceManager,
    val amplitudeAnalyticsManager: AmplitudeTracker,
    private val networkManager: NetworkMonitor,
) : ViewModel() {

    /**
     * Starts true, so the screen assumes a connection until the monitor's first value arrives.
     */
    private val _networkAvailable = MutableStateFlow(true)
    val networkAvailable = _networkAvailable.asStateFlow()

    /**
     * The initial state has time 0 and end time 0, with buffering true and the other three flags
     * false.
     */
    private val _playerState = MutableStateFlow(PlayerState(0L, 0.0f, true, false, false, false))
    val playerState = _playerState.asStateFlow()

    init {
        observeNetworkState()
    }

    private fun observeNetworkState() {
        // collect does not return on its own, so this job ends only when viewModelScope is
        // canceled as the view model is cleared.
        viewModelScope.launch {
            networkManager.isNetworkAvailableStateFlow.collect { connected ->
                _networkAvailable.value = connected
            }
        }
    }

    /**
     * Every parameter defaults to its current value, so updatePlayerState(isBuffering = false)
     * changes only that flag and keeps the rest.
     */
    fun updatePlayerState(
        currentTimeMillis: Long = _playerState.value.currentTimeMillis,
        endTimeMillis: Float = _playerState.value.endTimeMillis,
        isBuffering: Boolean = _playerState.value.isBuffering,
        wasOffline: Boolean = _playerState.value.wasOffline,
        playerNeedsPrepare: Boolean = _playerState.value.playerNeedsPrepare,
        durationSet: Boolean = _playerState.value.durationSet,
        isError: Boolean = playerError.value,
    ) {
        // playerError is set before the copy, so an observer reacting to the new playerState
        // already sees the updated error flag.
        playerError.value = isError
        _playerState.value = _playerState.value.copy(
            currentTimeMillis = currentTimeMillis,
            endTimeMillis = endTimeMillis,
            isBuffering = isBuffering,
            wasOffline = wasOffline,
            playerNeedsPrepare = playerNeedsPrepare,
            durationSet = durationSet
        )
    }

    /** Set once the player has failed (the controller's onPlayerError). */
    val playerError = MutableStateFlow(false)

    /** Flags the video [id] as watched for the user (the flag TutorialActivity's rows read). */
    fun markTutorialVideoWatched(id: String) = userPreferenceManager.setUserFlag(id)
}

/** The DI's and the player's name of this view model. */
typealias VideoPlayerViewModel = WelcomeVideoPlayerViewModel

/** The data-class copy PlayerState's compiled Java lost, as the view model calls it. */
private fun PlayerState.copy(currentTimeMillis: Long, endTimeMillis: Float, isBuffering: Boolean, wasOffline: Boolean, playerNeedsPrepare: Boolean, durationSet: Boolean) =
    PlayerState(currentTimeMillis, endTimeMillis, isBuffering, wasOffline, playerNeedsPrepare, durationSet)
