package com.briroria.tappingsolution.screens.media

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import app.analytics.AmplitudeTracker
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.BitSet

/** The state of the player the screens follow; screen stays awake only while playing. */
sealed class PlayerState(val shouldKeepScreenAwake: Boolean)
object IdleState : PlayerState(false)
object ActiveState : PlayerState(true)
object PausedState : PlayerState(false)

/** The seconds of a session heard (kind 6 of androidx.room.p_2: its BitSet in seconds, mark sets one second). */
class ListenedSeconds {
    @JvmField var seconds: BitSet = BitSet()
    @JvmField var lastIndex: Int = -1

    /** Sets bit [index], also filling a single-bit gap after the previously set bit. */
    fun mark(index: Int) {
        if (index < 0) return
        if (lastIndex != -1 && index == lastIndex + 2) seconds.set(lastIndex + 1)
        seconds.set(index)
        lastIndex = index
    }
}

/**
 * Base of the player view models (audio player, settings preview): holds the media controller
 * connected to PlayerService and the playback state the screens and the subclasses read.
 */
abstract class PlayerViewModelBase(
    sharedPreferences: SharedPreferences,
    amplitudeManager: AmplitudeTracker,
    userManager: UserManager2,
    protected val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    protected val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
) : ViewModel() {
    val preferences: SharedPreferences = sharedPreferences
    val amplitude: AmplitudeTracker = amplitudeManager
    protected val userManager2: UserManager2 = userManager
    var isPrepared = false
    var isSeeking = false
    var isPlayerPlaying = false
    val listeningTracker = ListenedSeconds()

    /** The playback position in seconds. */
    val durationState = MutableStateFlow(0L)
    val isPlayerInitialized = MutableStateFlow(false)
    val playbackActiveFlow = MutableStateFlow(false)
    val isBufferingFlow = MutableStateFlow(false)
    val settingSaved = MutableStateFlow(false)
    val skipIntervalFlow = MutableStateFlow(15L)
    val skipIntervalSeconds: StateFlow<Long> get() = skipIntervalFlow
    val isDialogVisible = MutableStateFlow(false)

    /** The download state of the media playing (the player's download button). */
    val timeLeftOnAudiobookFlow = MutableStateFlow<app.download.DownloadState?>(null)

    /** Where the player goes once a session ends. */
    val destinationFlow = kotlinx.coroutines.flow.MutableSharedFlow<AudioPlayerDestination>(replay = 1)

    private val playerStateFlow = MutableStateFlow<PlayerState>(IdleState)
    val playerState: StateFlow<PlayerState> = playerStateFlow.asStateFlow()

    private val freeTrialEligibleState = MutableStateFlow<Boolean?>(null)
    val freeTrialEligibleFlow: StateFlow<Boolean?> = freeTrialEligibleState.asStateFlow()

    /** Set once playback finished: whether to prompt the upgrade, whether the session completed. */
    val playbackFinishedFlow = MutableStateFlow<Pair<Boolean, Boolean>?>(null)

    val mediaControllerFlow = MutableStateFlow<MediaController?>(null)
    val mediaController: MediaController? get() = mediaControllerFlow.value

    init {
        viewModelScope.launch {
            freeTrialEligibleState.value = try {
                freeTrialEligibleUseCase()
            } catch (e: Exception) {
                false
            }
        }
    }

    /** The challenge mode the completed challenge day put the player in. */
    val challengeModeFlow = MutableStateFlow(0)

    fun challengeMode(mode: Int) {
        challengeModeFlow.value = mode
    }

    fun setMediaController(controller: MediaController) {
        mediaControllerFlow.value = controller
    }

    /** Playback length in seconds, 0 while unknown. */
    fun playbackLengthSecs(): Int {
        val duration = mediaController?.duration ?: return 0
        return if (duration <= 0) 0 else (duration / 1000).toInt()
    }

    /** True when [position] lies within [threshold] seconds of the known playback length. */
    fun isNearEnd(position: Int, threshold: Int): Boolean {
        val length = playbackLengthSecs()
        return length != 0 && position >= length - threshold
    }

    fun resumeMedia() {
        mediaController?.play()
        playerStateFlow.value = ActiveState
    }

    fun pauseMedia(fetchNextSessionData: Boolean) {
        mediaController?.pause()
        playerStateFlow.value = PausedState
        if (fetchNextSessionData) {
            viewModelScope.launch {
                try {
                    fetchGeneralInfoDataUseCase(false)
                } catch (e: Exception) {
                    Log.e("PlayerViewModelBase", "fetchGeneralInfo", e)
                }
            }
        }
    }

    fun seekTo(positionSecs: Int) {
        mediaController?.seekTo(positionSecs * 1000L)
        durationState.value = positionSecs.toLong()
    }

    /** Stops the session player; [release] also lets the controller go. */
    fun stopPlayer(release: Boolean) {
        val controller = mediaController ?: return
        controller.pause()
        playerStateFlow.value = IdleState
        if (release) {
            controller.stop()
        }
    }

    fun onPlaybackStateChanged(playing: Boolean) {
        if (playing) {
            playerStateFlow.value = ActiveState
        } else if (playerStateFlow.value == ActiveState) {
            playerStateFlow.value = PausedState
        }
    }

    fun onPlaybackFinished(promptUpgrade: Boolean, completed: Boolean) {
        playbackFinishedFlow.value = promptUpgrade to completed
    }

    /** What the screen asks the bound PlayerService to do. */
    val playerEvents = kotlinx.coroutines.flow.MutableSharedFlow<MediaAction>(extraBufferCapacity = 16)

    /** The background music's volume (0 to 1) and the preview's start, in seconds. */
    val musicVolume = MutableStateFlow(0.5f)
    @JvmField val startPositionSeconds = MutableStateFlow(0)

    /** The length of the media playing, in ms, once its player is ready. */
    val playbackLengthMs = MutableStateFlow(0L)

    /** Whether the player shows its dark background (while playing). */
    val isDarkBackground = MutableStateFlow(false)

    /** Hands the new background track to the player service: a 15 s preview of it. */
    suspend fun changeBackgroundMusicCoroutine(musicFileUrl: String) {
        backgroundMusicUrl.value = musicFileUrl
        playerEvents.emit(ChangeBackgroundMusic(musicFileUrl, true))
    }

    fun updatePlaybackPosition(durationMs: Long) {
        playbackLengthMs.value = durationMs
    }

    fun setBackgroundTheme(isDark: Boolean) {
        isDarkBackground.value = isDark
    }

    /** Starts the session and its background music in the player service. */
    fun playMedia() {
        playerEvents.tryEmit(PlayEvent)
    }

    val backgroundMusicUrl = MutableStateFlow<String?>(null)

    protected fun playerEnded(controller: Player) = controller.playbackState == Player.STATE_ENDED
}
