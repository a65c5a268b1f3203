/*
 * Abstract base ViewModel that keeps player UI state in flows. Most fields are private mutable
 * flows exposed read-only, while subclasses supply the real media controller work through abstract
 * suspend actions. Each public control method launches its matching action in viewModelScope and
 * returns at once. Some setters write their state flow before the action runs. Volume comes from
 * shared preferences, and playback position is tracked in whole seconds by updatePlaybackPosition,
 * which isNearEnd then reads.
 */
package com.briroria.tappingsolution.screens.media

import analytics.AmplitudeManager
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.userBackgroundFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

abstract class PlayerViewModel(
    protected val sharedPreferences: SharedPreferences,
    protected val amplitudeManager: AmplitudeManager,
    protected val userManager: UserManager,
    protected val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    protected val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase
) : ViewModel() {

    private val _isBuffering = MutableStateFlow(false)
    val isBuffering: StateFlow<Boolean> = _isBuffering.asStateFlow()
    private val _isPausedState = MutableStateFlow(false)
    val isPausedState: StateFlow<Boolean> = _isPausedState.asStateFlow()
    private val _isReady = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> = _isReady.asStateFlow()
    protected val currentTitle = MutableStateFlow("")
    private val _seekPosition = MutableStateFlow(0)
    /**
     * Unlike the asStateFlow fields, this exposes the mutable flow itself, so outside code can
     * write the seek position directly; seekPosition, challengeState, updateIntervalMillis and
     * events follow this pattern.
     */
    val seekPosition = _seekPosition
    var isSeeking = false

    // The stored volume is a percentage
    private val _volume = MutableStateFlow(AppUtils.getDesiredVolume(sharedPreferences) / 100f)
    val volume: StateFlow<Float> = _volume.asStateFlow()
    private val _backgroundTheme = MutableStateFlow<PlaybackTheme>(PlaybackTheme.Initial)

    /**
     * Consecutive equal themes are dropped, so calling setBackgroundTheme(true) twice yields one
     * Dark emission for collectors.
     */
    val themeFlow: Flow<PlaybackTheme> = _backgroundTheme.asStateFlow()
        .distinctUntilChanged { a, b -> (a == null && b == null) || (a != null && b == a) }

    val userBackgroundColorFlow = MappedBackgroundFlow(sharedPreferences.userBackgroundFlow(), 0)
    /**
     * With no replay, an event emitted while nothing collects is not kept for later collectors.
     */
    private val _events = MutableSharedFlow<Any>()
    val events = _events

    var isPrepared = false

    private val _playbackSecondsState = MutableStateFlow(0)
    val playbackSecondsState: StateFlow<Int> = _playbackSecondsState.asStateFlow()
    protected val lock = androidx.room.p_2(6, 0.toByte())
    var isInitialized = true

    private val _isPlayerVisible = MutableStateFlow(false)
    val isPlayerVisible: StateFlow<Boolean> = _isPlayerVisible.asStateFlow()
    private val _skipIntervalSeconds = MutableStateFlow(5)
    val skipIntervalSeconds: StateFlow<Int> = _skipIntervalSeconds.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _playbackSpeed = MutableStateFlow(1f)
    val playbackSpeed: StateFlow<Float> = _playbackSpeed.asStateFlow()
    private val _isDarkBackground = MutableStateFlow(false)
    val isDarkBackground: StateFlow<Boolean> = _isDarkBackground.asStateFlow()
    private val _challengeState = MutableStateFlow(ChallengeLoadState.NONE)
    val challengeState = _challengeState
    private val _updateIntervalMillis = MutableStateFlow(750)
    val updateIntervalMillis = _updateIntervalMillis

    /** True when [position] lies within [threshold] seconds of the known playback length. */
    fun isNearEnd(position: Int, threshold: Int): Boolean {
        // The reference value is whatever updatePlaybackPosition last wrote; with 120 stored and
        // threshold 10, position 110 returns true and 109 returns false, and a stored 0 makes
        // every call return false.
        return playbackSecondsState.value != 0 && position >= playbackSecondsState.value - threshold
    }

    /**
     * Each call starts its own coroutine, so if the actions suspend, a pause followed quickly by a
     * play can interleave rather than run strictly in order.
     */
    fun pauseMediaController(notifyListeners: Boolean = false, showLoading: Boolean = false) {
        viewModelScope.launch {
            pauseMediaControllerAction(notifyListeners, showLoading)
        }
    }

    protected abstract suspend fun pauseMediaControllerAction(
        notifyListeners: Boolean,
        showLoading: Boolean
    )

    protected abstract suspend fun playMediaControllerAction()

    fun playMediaController() {
        viewModelScope.launch { playMediaControllerAction() }
    }

    fun releaseMediaPlayerController() {
        viewModelScope.launch { releaseMediaPlayerControllerAction() }
    }

    protected abstract suspend fun releaseMediaPlayerControllerAction()

    fun setSkipIntervalSeconds() {
        // Takes no argument and always resets the interval to 5 seconds.
        _skipIntervalSeconds.value = 5
    }

    fun refreshVolume() {
        // Re-reads the preference, so a stored 80 becomes 0.8f; without this call the flow keeps
        // the value read at construction.
        _volume.value = AppUtils.getDesiredVolume(sharedPreferences) / 100f
    }

    fun setPlayerVisible(isVisible: Boolean) {
        _isPlayerVisible.value = isVisible
    }

    fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    fun setBackgroundTheme(isDark: Boolean) {
        _backgroundTheme.value = if (isDark) {
            PlaybackTheme.Dark
        } else {
            PlaybackTheme.Light
        }
    }

    protected abstract suspend fun setPlaybackSpeedMediaControllerAction(speed: Float)

    fun setPlaybackSpeedMediaController(speed: Float) {
        // The speed is published before the controller action is launched, so collectors see the
        // new speed even if that action has not run yet.
        _playbackSpeed.value = speed
        viewModelScope.launch { setPlaybackSpeedMediaControllerAction(speed) }
    }

    fun updatePlaybackPosition(ms: Long) {
        // Integer division truncates, so 1999 ms gives 1 and 2000 ms gives 2, and the flow only
        // changes once per whole second.
        val currentSeconds = (ms / 1000).toInt()
        if (_playbackSecondsState.value != currentSeconds) {
            _playbackSecondsState.value = currentSeconds
        }
    }
}
