/*
 * Runs one of three player actions chosen by kind, keeping its inputs in four untyped slots that
 * each constructor fills and invoke casts back. Kind 0 starts a once-per-second timer that drives
 * AudioLapsTimerTask. Kind 1 reloads the background music choice from SharedPreferences. Kind 2
 * shares a quick tap once and reports the share to the video player view model. Slot order and
 * kind must agree between the constructors and invoke, or the casts throw ClassCastException.
 */
package com.briroria.tappingsolution.screens.media

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quicktaps.isFree
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.CardShareUtils
import java.util.Timer

/**
 * Player action callback. kind: 0 = starts the audio laps timer, 1 = applies a changed background music selection,
 * 2 = quick tap sharing.
 */
class MediaActionCallback private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : () -> Unit {

    /**
     * Kind 2 stores context, sharing flag, quick tap and view model in that slot order, which
     * differs from the parameter order.
     */
    constructor(
        context: Context,
        quickTap: QuickTap,
        viewModel: VideoPlayerViewModel,
        isSharingInProgress: MutableState<Boolean>,
    ) : this(2, context, isSharingInProgress, quickTap, viewModel)

    constructor(
        preferences: SharedPreferences,
        backgroundMusicPlayer: (PlayerBackgroundMusicEnum?) -> Unit,
        selectedBackgroundMusic: () -> Unit,
        previouslySelectedBackgroundMusic: MutableIntState,
    ) : this(1, preferences, backgroundMusicPlayer, selectedBackgroundMusic, previouslySelectedBackgroundMusic)

    /**
     * Kind 0 puts timerState in the third slot and isPlaying in the fourth, the reverse of the
     * parameter order, and invoke reads them back the same way.
     */
    constructor(
        viewModel: AudioPlayerViewModel,
        elapsedSeconds: MutableState<Int>,
        isPlaying: MutableState<Boolean>,
        timerState: MutableState<Timer?>,
    ) : this(0, viewModel, elapsedSeconds, timerState, isPlaying)

    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = first as AudioPlayerViewModel
                val elapsedSeconds = second as MutableState<Int>
                val isPlaying = fourth as State<Boolean>
                val timerState = third as MutableState<Timer?>
                // As a daemon timer, its thread does not keep the process alive. The task starts
                // at count 0, runs at once and then every 1000 ms.
                val timer = Timer("audioLaps", true)
                timer.scheduleAtFixedRate(AudioLapsTimerTask(viewModel, elapsedSeconds, isPlaying, 0), 0L, 1000L)
                timerState.value = timer
            }

            1 -> {
                val preferences = first as SharedPreferences
                val backgroundMusicPlayer = second as (PlayerBackgroundMusicEnum?) -> Unit
                val selectedBackgroundMusic = third as () -> Unit
                val previouslySelectedBackgroundMusic = fourth as MutableIntState
                // Music restarts only on a change. A stored 2 against a remembered 0 calls the
                // player with fromValue(2), while 2 against 2 skips that call.
                // selectedBackgroundMusic runs in both cases, and the remembered value is not
                // updated here.
                AppUtils.getSelectedBackgroundMusic(preferences).let {
                    if (previouslySelectedBackgroundMusic.intValue != it) {
                        backgroundMusicPlayer(PlayerBackgroundMusicEnum.fromValue(it))
                    }
                    selectedBackgroundMusic()
                }
            }

            else -> {
                val context = first as Context
                val quickTap = third as QuickTap
                val viewModel = fourth as VideoPlayerViewModel
                val isSharingInProgress = second as MutableState<Boolean>
                // The flag is cleared before sharing, so a repeat call finds it false and neither
                // shares nor records again until something sets it back to true.
                if (isSharingInProgress.value) {
                    isSharingInProgress.value = false
                    CardShareUtils.shareQuickTap(
                        context,
                        quickTap.title,
                        quickTap.androidDeepLink,
                        quickTap.deepLinkImage,
                        false,
                        EmailSetupState(3, isSharingInProgress),
                    )
                    // Recorded right after shareQuickTap returns; the last argument is true for
                    // quick taps that are not free.
                    viewModel.recordQuickTapSharingCompleted(
                        quickTap.title,
                        quickTap.id,
                        quickTap.parentCategory?.categoryTitle,
                        quickTap.parentSubCategory?.subCategoryTitle,
                        quickTap.author?.authorName,
                        !quickTap.isFree(),
                    )
                }
            }
        }
    }
}
