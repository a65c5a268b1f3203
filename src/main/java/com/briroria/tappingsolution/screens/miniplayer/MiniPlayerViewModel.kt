/*
 * Drives a daily-inspiration audio mini player. At construction it starts and binds
 * MiniPlayerService, then forwards play, pause and seek calls to that service once it is bound,
 * and mirrors each outcome into StateFlows the UI collects: style, playing, position, duration,
 * progress and lock. play loads an inspiration, derives its duration and can call togglePlayPause.
 * A successful start collects the service's playbackPosition into position and progress, and once
 * per load logs a "Daily Inspiration Started" event to Amplitude and, when enabled, to Braze.
 * Failures become MiniPlayerError states instead of thrown exceptions, and reset and onCleared
 * stop the position collector.
 */
package com.briroria.tappingsolution.screens.miniplayer

import com.briroria.tappingsolution.utils.ShareUtils
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.repositories.DailyInspirationRepository
import com.briroria.tappingsolution.services.media.MiniPlayerService
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.checkEligibility
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.utils.orFalse
import com.briroria.tappingsolution.utils.orZero
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import strings.sanitize

class MiniPlayerViewModel
    (
    private val context: Context,
    private val amplitudeAnalytics: AmplitudeTracker,
    private val brazeManager: BrazeManager,
    networkManager: NetworkMonitor,
    freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    userPreferenceManager: UserPreferenceManager,
    private val dailyInspirationRepository: DailyInspirationRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    // Small is the starting style. togglePlayPause and seekTo switch between Large while playing
    // and Medium while paused, and failure paths replace the style with a MiniPlayerError.
    private val _playbackState =
        MutableStateFlow<MiniPlayerStyle>(MiniPlayerStyleImpl.Small) // Centralized state
    val playbackState: StateFlow<MiniPlayerStyle> = _playbackState.asStateFlow()

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    private val _isSeeking = MutableStateFlow(false)

    private val _hasError = MutableStateFlow(false)

    private val _isBuffering = MutableStateFlow(false)
    // Hands out the mutable buffering flow itself rather than a read-only view, so outside code
    // can write it; play sets it to its Boolean argument and reset clears it.
    @JvmField val mutableIsBuffering: MutableStateFlow<Boolean> = _isBuffering

    private val _currentInspiration = MutableStateFlow<DailyInspiration?>(null)
    val currentInspiration: StateFlow<DailyInspiration?> = _currentInspiration.asStateFlow()

    val contentIsLocked: StateFlow<Boolean>

    private val _isMiniPlayerVisible = MutableStateFlow(false)
    val isMiniPlayerVisible: StateFlow<Boolean> = _isMiniPlayerVisible.asStateFlow()

    // True means the next successful start is the first one for the loaded inspiration;
    // togglePlayPause logs the started event and clears it, and play and reset set it back to
    // true.
    private val _shouldAutoPlay = MutableStateFlow(true)

    private val _positionMs = MutableStateFlow(0L)
    val positionMs: StateFlow<Long> = _positionMs.asStateFlow()

    private val _durationMs = MutableStateFlow(0L)
    val durationMs: StateFlow<Long> = _durationMs.asStateFlow()

    private val _progress = MutableStateFlow(0f)
    val progress: StateFlow<Float> = _progress.asStateFlow()

    private val _source = MutableStateFlow("")
    val source: StateFlow<String> = _source.asStateFlow()

    // Holds the single coroutine that copies the service's position into the flows; every path
    // that starts or stops playback cancels it first so two collectors never write position at
    // once.
    var trackingJob: Job? = null

    private val _challengeLoadState = MutableStateFlow<UseCaseResult<Unit>>(UseCaseResult.Success(Unit))

    private val seekDebounceMs = MutableStateFlow(750)
    val seekDebounce: StateFlow<Int> = seekDebounceMs

    private val _isSubscribed =
        MutableStateFlow(false)
    val isSubscribed: StateFlow<Boolean> = _isSubscribed.asStateFlow()

    private val _appSessions = MutableStateFlow(750)

    // The names the dashboard's daily inspiration card uses for the members above.
    val expandedFlow get() = isMiniPlayerVisible
    val appSessionsFlow: StateFlow<Int> get() = _appSessions
    val freeTrialEligibleFlow get() = isSubscribed
    val durationMsFlow get() = durationMs
    val progressFlow get() = progress
    val isPlayingFlow get() = isPlaying
    val contentLockedFlow get() = contentIsLocked
    val positionMsFlow get() = positionMs
    val playerUiStateFlow get() = playbackState
    fun setExpanded(expanded: Boolean) = setMiniPlayerVisible(expanded)
    // The autoPlay value goes into play's Boolean parameter named source, which sets the buffering
    // flag and decides whether playback starts.
    fun loadInspiration(inspiration: DailyInspiration?, autoPlay: Boolean) = play(inspiration, autoPlay)
    fun togglePlayback() = togglePlayPause()
    fun resetPlayer() = reset()
    // These two setters write the UI flows directly and never contact the service; seekTo is the
    // call that moves playback.
    fun setSeekProgress(progress: Float) { _progress.value = progress }
    fun setPositionMs(positionMs: Long) { _positionMs.value = positionMs }
    fun logScreenViewed(screenName: String) = amplitudeAnalytics.trackScreenView(screenName)

    /** Shares the loaded inspiration (nothing when none is loaded). */
    fun share() {
        val inspiration = currentInspiration.value ?: return
        ShareUtils.share(context, inspiration.title, inspiration.deeplinkUrl, inspiration.deeplinkImageUrl, isNewTask = true)
    }

    // Until these are set, each player call falls back to an error state or does nothing.
    // onCleared clears both after a successful unbind.
    @JvmField var playerService: MiniPlayerService? = null
    @JvmField var isServiceBound = false

    private val playerServiceConnection = MiniPlayerServiceConnection(this)

    init {
        // Premium status is read once, at construction, into a fixed flow, so the lock below is
        // recomputed only when the inspiration changes.
        val isContentLockedFlow =
            MutableStateFlow(userPreferenceManager.isUserPremium()).asStateFlow()

        // For example, isPremium == 1 for a non-premium user gives true, while isPremium 0 or no
        // inspiration gives false. WhileSubscribed computes the value only while the flow is
        // collected, and it reads false before that.
        contentIsLocked = combine(
            isContentLockedFlow,
            currentInspiration
        ) { isUserPremium, inspiration ->
            // Premium content stays locked for users without premium access
            inspiration?.isPremium == 1 && !isUserPremium
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

        getGeneralInfoState()

        // The eligibility callback writes _isSubscribed, which the UI also reads as
        // freeTrialEligibleFlow.
        freeTrialEligibleUseCase.checkEligibility { _isSubscribed.value = it }

        // Starting the service as well as binding it with BIND_AUTO_CREATE keeps it running after
        // an unbind, as Android does for started services. Any exception here leaves the view
        // model unbound and shows an error style.
        try {
            val intent = Intent(context, MiniPlayerService::class.java)
            context.startService(intent)
            context.bindService(intent, playerServiceConnection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            _playbackState.value = MiniPlayerError(
                message = "Failed to initialize player service: ${e.message}"
            )
        }
    }

    private fun getGeneralInfoState() {
        // Runs on the injected dispatcher and stores appSessionsPlus from the fetched general
        // info.
        viewModelScope.launch(dispatcher) {
            _appSessions.value = fetchGeneralInfoDataUseCase(false).appSessionsPlus
        }
    }

    private fun startPositionTracking() {
        // Does nothing when the service is not bound, so position and progress stay wherever play
        // or reset left them.
        if (isServiceBound && playerService != null) {
            trackingJob = viewModelScope.launch {
                playerService?.playbackPosition?.collect { positionMs ->
                    _positionMs.value = positionMs
                    val durationMs = _durationMs.value
                    // Progress is position over the current duration, for example 30000 / 120000 =
                    // 0.25. A zero duration gives 0 instead of the Infinity or NaN that float
                    // division would produce.
                    _progress.value =
                        if (durationMs > 0) positionMs.toFloat() / durationMs else 0f
                }
            }
        }
    }

    // On success the style follows the current playing state and _isPlaying is left unchanged. The
    // position flows are not written here, so only the tracking collector reflects the new
    // position.
    fun seekTo(seekPositionMs: Long) {
        if (isServiceBound && playerService != null) {
            val success = playerService?.seekTo(seekMs = seekPositionMs)
            if (success.orFalse()) {
                _hasError.value = false
                if (_isPlaying.value) {
                    _playbackState.value = MiniPlayerStyleImpl.Large
                } else {
                    _playbackState.value = MiniPlayerStyleImpl.Medium
                }
            } else {
                _playbackState.value = MiniPlayerError(
                    message = "Failed to seek to position"
                )
                _hasError.value = false
            }
        } else {
            _playbackState.value = MiniPlayerError(
                message = "Player service not available"
            )
            _hasError.value = false
        }
    }

    fun setMiniPlayerVisible(visible: Boolean) {
        _isMiniPlayerVisible.value = visible
    }

    fun trackDailyInspirationStarted(source: String) {
        // Does nothing when no inspiration is loaded. Amplitude receives the sanitized title,
        // while Braze receives the raw title.
        val state = currentInspiration.value
        if (state != null) {
            val isSubscriptionRequired = state.isPremium == 1

            amplitudeAnalytics.amplitude.track(
                eventType = "Daily Inspiration Started",
                eventProperties = mapOf(
                    "Source" to source,
                    "Daily Inspiration Session ID" to state.dailyReflectionId,
                    "Session Name" to state.title.sanitize(),
                    "Subscription Required" to isSubscriptionRequired,
                )
            )

            val sessionID = state.dailyReflectionId
            val sessionName = state.title

            if (brazeManager.isEnabled) {
                val properties = BrazeManager.dailySessionProperties(
                    sessionName = sessionName,
                    source = source,
                    dailyInspirationSessionId = sessionID,
                    subscriptionRequired = isSubscriptionRequired
                )

                brazeManager.braze.logCustomEvent(
                    "Daily Inspiration Started", properties
                )
            }
        }
    }

    // Pauses the service only when it is bound and returns every flow to its starting value, which
    // also hides the player. It does not unbind the service.
    fun reset() {
        trackingJob?.cancel()
        if (isServiceBound) {
            playerService?.pausePlayback()
        }
        _playbackState.value = MiniPlayerStyleImpl.Small
        _isPlaying.value = false
        _isSeeking.value = false
        _hasError.value = false
        _isBuffering.value = false
        _shouldAutoPlay.value = true
        _currentInspiration.value = null
        _positionMs.value = 0L
        _durationMs.value = 0L
        _progress.value = 0f
        _isMiniPlayerVisible.value = false
    }

    // The Boolean named source means "start now": it sets the buffering flag and, when true,
    // forces _isPlaying to false so togglePlayPause takes its play branch. A null inspiration only
    // cancels tracking and zeroes position and progress, and leaves the previous inspiration in
    // place.
    fun play(inspiration: DailyInspiration?, source: Boolean) {
        trackingJob?.cancel()
        _shouldAutoPlay.value = true
        _isSeeking.value = false
        _isBuffering.value = source
        _positionMs.value = 0L
        _progress.value = 0f

        inspiration?.let { inspirationValue ->
            // Update state
            _currentInspiration.value = inspirationValue

            // When the service is unbound, the inspiration is stored but no audio is loaded into
            // the service.
            if (isServiceBound) {
                playerService?.playInspiration(inspirationValue)
            }

            // audioLength is in seconds: 95 becomes 95000 ms, and a null length becomes 0.
            val durationMs = inspirationValue.audioLength.orZero() * 1000L
            _durationMs.value = durationMs
            if (source) {
                _isPlaying.value = false
                togglePlayPause()
            }
        }
    }

    // The branch is chosen from _isPlaying before it flips. For example, when paused, a play()
    // that returns true sets the style to Large, restarts tracking, may log the start, and then
    // sets _isPlaying to true. A null result from the service counts as failure through orFalse.
    fun togglePlayPause() {
        try {
            if (isServiceBound && playerService != null) {
                val success = if (_isPlaying.value) {
                    playerService?.pausePlayback()?.orFalse()
                } else {
                    playerService?.play()?.orFalse()
                }

                if (success.orFalse()) {
                    if (_isPlaying.value) {
                        _playbackState.value = MiniPlayerStyleImpl.Medium
                    } else {
                        _playbackState.value = MiniPlayerStyleImpl.Large
                        // Cancels the old collector before starting a new one so that two jobs
                        // never update position at the same time.
                        trackingJob?.cancel()
                        // Start position tracking
                        startPositionTracking()
                        if (_shouldAutoPlay.value == true) {
                            trackDailyInspirationStarted(source = _source.value)
                            _shouldAutoPlay.value = false
                        }
                    }
                    // The flag flips only after the service reports success, so a failed call
                    // leaves the playing state as it was.
                    _isPlaying.value = !_isPlaying.value
                } else {
                    // The message names the action that was attempted, for example "Failed to play
                    // audio" when the player was paused.
                    _playbackState.value = MiniPlayerError(
                        message = "Failed to ${if (_isPlaying.value) "pause" else "play"} audio",
                    )
                }
            } else {
                _playbackState.value = MiniPlayerError(
                    message = "Player service not available"
                )
            }
        } catch (e: Exception) {
            // Any exception thrown by a service call ends up here as an error style instead of
            // propagating to the caller.
            _playbackState.value = MiniPlayerError(
                message = "Failed to play/pause: ${e.message ?: "Unknown error"}"
            )
        }
    }

    override fun onCleared() {
        trackingJob?.cancel()
        // Unbinds only when bound. If unbindService throws, the exception is ignored and the
        // fields keep their values, because they are cleared only after a successful unbind.
        if (isServiceBound) {
            try {
                context.unbindService(playerServiceConnection)
                isServiceBound = false
                playerService = null
            } catch (e: Exception) {
            }
        }
        super.onCleared()
    }
}
