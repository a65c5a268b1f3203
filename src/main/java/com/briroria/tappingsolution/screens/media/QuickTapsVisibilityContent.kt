/*
 * Wraps PlayerControls for the Quick Taps player with fixed flags and the QUICK_TAPS source. It
 * sends seek events and avatar-mode changes to QuickTapsAnimationState, and the toggle callback
 * flips the shared avatar-mode holder.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.enums.ScreenViewSource

// Player controls shown inside the Quick Taps AnimatedVisibility
@Composable
fun AnimatedVisibilityScope.QuickTapsVisibilityContent(
    quickTapsAnimationState: QuickTapsAnimationState,
    quickTapAvatarModeState: MutableState<Boolean>,
) {
    // The avatar-mode callback reads the holder when it fires, not at composition, so it reports
    // whatever value the toggle lambda last set.
    PlayerControls(
        false,
        false,
        { quickTapsAnimationState.onQuickTapAvatarModeChanged(quickTapAvatarModeState.value) },
        { quickTapsAnimationState.onSeek(it) },
        { quickTapAvatarModeState.value = !quickTapAvatarModeState.value },
        false,
        { },
        ScreenViewSource.QUICK_TAPS,
        quickTapsAnimationState,
    )
}
