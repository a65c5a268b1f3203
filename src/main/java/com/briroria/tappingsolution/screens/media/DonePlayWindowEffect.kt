package com.briroria.tappingsolution.screens.media

import android.view.WindowManager
import androidx.compose.runtime.State

/**
 * Manages the screen "keep-awake" flag based on the done-play dialog state.
 * Adds [WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON] when the done-play dialog is not visible,
 * and clears it when the dialog IS visible (allowing the screen to sleep).
 *
 * Called as a LaunchedEffect inside the content of [VideoPlayerActivity].
 *
 * @param isDonePlayShown Compose State tracking whether the done-play dialog is visible.
 */
internal suspend fun donePlayWindowEffect(

    activity: VideoPlayerActivity,
    isDonePlayShown: State<Boolean>
) {
    // Reads the value once per launch; the caller keys the effect on this value, so every change
    // reruns it.
    if (isDonePlayShown.value) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
