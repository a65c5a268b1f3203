package com.briroria.tappingsolution.screens.media

/** What the player screens ask the bound PlayerService to do (customize tapping's preview, the players). */
sealed class MediaAction

/** Start the session and its background music. */
object PlayEvent : MediaAction()

/** Pause the session; [pauseMusic] also pauses the music, faded when [musicPauseParam]. */
data class PurchaseErrorCallback(@JvmField val pauseMusic: Boolean, @JvmField val musicPauseParam: Boolean) : MediaAction()

/** Seek the session to [position] ms. */
data class SeekEvent(@JvmField val position: Long) : MediaAction()

data class PlaybackSpeedEvent(@JvmField val speed: Float) : MediaAction()

object SkipBackwardEvent : MediaAction()

object SkipForwardEvent : MediaAction()

/** Stop both players with the fade-out. */
object StopEvent : MediaAction()

/** The quick-tap actions' name for the same events. */
typealias QTActions = MediaAction

/** The names MediaEventCollector (the players' collector) gives the same events. */
typealias PauseSessionAction = PurchaseErrorCallback
val PurchaseErrorCallback.pauseBackgroundMusic: Boolean get() = pauseMusic
val PurchaseErrorCallback.backgroundPaused: Boolean get() = musicPauseParam
typealias ResumeSessionAction = PlayEvent
typealias SeekAction = SeekEvent
val SeekEvent.positionMs: Long get() = position
typealias SetPlaybackSpeedAction = PlaybackSpeedEvent
typealias SkipBackwardAction = SkipBackwardEvent
typealias SkipForwardAction = SkipForwardEvent
typealias StopServiceAction = StopEvent
