package com.briroria.tappingsolution.screens.media

/** Where the audio player goes when a session ends. */
sealed class AudioPlayerDestination

/** The session ended; [completed] tells whether it was finished. */
data class SessionEnded(val completed: Boolean) : AudioPlayerDestination()

/** The audio player's bottom bar: plain session or audiobook. */
sealed class BottomPlayerState {
    object Normal : BottomPlayerState()
    object Audiobook : BottomPlayerState()
    object Hidden : BottomPlayerState()
}

/** The player's bottom sheet. */
sealed class BottomSheetState
object BottomSheetHidden : BottomSheetState()

/** The user's actions on the audio player's controls. */
sealed class PlayerControlAction
object ExitAction : PlayerControlAction()
object StopSessionAction : PlayerControlAction()
object StartSessionAction : PlayerControlAction()
object ResetAction : PlayerControlAction()

/** The audio player's next destination, under the names the view model gives it. */
typealias AudioCoreAndProgressBottomNav = AudioPlayerDestination
typealias NoMoreNext = SessionEnded
