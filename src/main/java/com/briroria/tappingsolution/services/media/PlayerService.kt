/*
 * Runs a media-session service with two players, a main session player and a looping
 * background-music player, each wrapped in a PlayerManager. createMediaSession builds both
 * managers, starts a ProgressTracker that polls the main player's position, and binds a session to
 * the main player. Public controls such as play, pause, seek, speed, skip and volume are routed to
 * one manager and log a warning when it reports failure. Stopping fades both players down in a
 * coroutine on the main thread, then stops them and calls a completion that releases the managers
 * or stops the service.
 */
package com.briroria.tappingsolution.services.media

import android.content.Intent
import com.briroria.tappingsolution.screens.media.VideoPlayerUtils
import d8.MediaSession
import d8.MediaSessionBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import t5.MediaItem

class PlayerService : BaseMediaService() {

    /**
     * Holds the running fade from stopWithFadeOut so that onRebind can cancel it. It is set back
     * to null only when a fade runs to its end.
     */
    private var fadeOutJob: Job? = null
    /**
     * The lateinit managers and tracker are assigned only in createMediaSession. Any control
     * method called before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mainPlayerManager: PlayerManager
    private lateinit var backgroundMusicManager: PlayerManager
    lateinit var progressTracker: ProgressTracker
    private lateinit var eventDispatcherManager: EventDispatcherManager

    override fun getLogTag(): String = "PlayerService"

    override fun createMediaSession(): MediaSession {
        // Managers are created before either player is initialized, and the tracker is given the
        // service scope. A null player aborts the build by throwing, and the catch logs the error
        // and rethrows it to the caller.
        try {
            // Initialize managers
            mainPlayerManager = PlayerManager(this, "${getLogTag()}-Main")
            backgroundMusicManager = PlayerManager(this, "${getLogTag()}-Background")
            progressTracker = ProgressTracker(getLogTag(), scope)

            // Initialize main player
            val mainPlayer = mainPlayerManager.initialize { }
                ?: throw IllegalStateException("Failed to initialize main player")

            // Initialize background music player
            val backgroundPlayer = backgroundMusicManager.initialize { }
                ?: throw IllegalStateException("Failed to initialize background music player")

            // Background music repeats all items
            backgroundPlayer.repeatMode = 2

            // Start progress tracking
            progressTracker.startTracking { mainPlayer.currentPosition }

            // Create media session
            return MediaSessionBuilder(this, mainPlayer)
                .setId("TappingSolution_${getLogTag()}_${System.currentTimeMillis()}")
                .setCallback(object : androidx.media3.session.MediaSession.Callback {})
                .setBitmapLoader(VideoPlayerUtils.createImageLoader(this))
                .build()

        } catch (e: Exception) {
            android.util.Log.e(getLogTag(), "Error creating media session: ${e.message}", e)
            throw e
        }
    }

    override fun completeServiceCreation() {
        // Without a session the service stops itself instead of posting a foreground notification.
        if (mediaSession == null) {
            android.util.Log.e(getLogTag(), "Cannot complete service creation - mediaSession is null")
            stopSelf()
            return
        }
        startForegroundNotification()
    }

    override fun stopPlayback() {
        try {
            val bgPlayer = backgroundMusicManager.getPlayer()
            // Fading only pays off while music is audible. Otherwise resources are released at
            // once. The catch also releases, so a failed check still ends playback.
            if (bgPlayer?.isPlaying == true) {
                stopWithFadeOut {
                    releaseResources()
                }
            } else {
                releaseResources()
            }
        } catch (e: Exception) {
            android.util.Log.e(getLogTag(), "Error during player service cleanup: ${e.message}")
            releaseResources()
        }
    }

    fun releaseResources() {
        // If any step throws, including a lateinit field that was never set after a failed
        // createMediaSession, the rest are skipped. The finally block still runs the base class
        // stopPlayback.
        try {
            progressTracker.stopTracking()
            mainPlayerManager.release()
            backgroundMusicManager.release()
        } catch (e: Exception) {
            android.util.Log.e(getLogTag(), "Error during player service resource cleanup: ${e.message}")
        } finally {
            super.stopPlayback()
        }
    }

    private fun dispatchUserProgressEvent(contentId: String, sessionId: String, currentPositionMs: Long) {
        // The guard avoids the exception a lateinit access would throw. Nothing here assigns
        // eventDispatcherManager, so the event is dispatched only once something else sets it.
        if (::eventDispatcherManager.isInitialized) {
            eventDispatcherManager.dispatch(
                AppEvent.UserProgressSyncEvent(
                    sessionId = sessionId,
                    contentId = contentId,
                    currentPositionMs = currentPositionMs
                )
            )
        }
    }

    fun startBackgroundMusic() {
        val bgPlayer = backgroundMusicManager.getPlayer()
        // This returns early so that music already playing is not restarted.
        if (bgPlayer?.isPlaying == true) return

        if (backgroundMusicManager.play()) {
            backgroundMusicManager.getPlayer()?.volume
        } else {
            android.util.Log.w(getLogTag(), "Failed to start background music")
        }
    }

    fun startSessionPlayback() {
        // Full volume is restored first, because a previous fade may have left the main player at
        // zero.
        mainPlayerManager.setVolume(1f)

        if (mainPlayerManager.play()) {
            return
        }

        android.util.Log.w(getLogTag(), "Failed to start session playback")
    }

    fun pauseBackgroundMusic(fadeOut: Boolean) {
        val bgPlayer = backgroundMusicManager.getPlayer() ?: return

        if (!bgPlayer.isPlaying) return

        if (fadeOut) {
            // The volume is stepped in tenths every 100 ms. For example, a volume of 0.75 gives
            // startStep 7, so the volume goes 0.7, 0.6 and on down to 0.0 over about 800 ms, then
            // pauses and is set back to 0.7.
            scope.launch {
                withContext(Dispatchers.Main) {
                    val startStep = ((backgroundMusicManager.getPlayer()?.volume ?: 0f) * 10).toInt()
                    for (step in startStep downTo 0) {
                        backgroundMusicManager.setVolume(step / 10f)
                        delay(100)
                    }
                    backgroundMusicManager.pause()
                    // Restore the volume the fade started from
                    backgroundMusicManager.setVolume(startStep / 10f)
                }
            }
        } else {
            if (!backgroundMusicManager.pause()) {
                android.util.Log.w(getLogTag(), "Failed to pause background music")
            }
        }
    }

    fun pauseSession() {
        if (mainPlayerManager.pause()) {
            return
        }
        android.util.Log.w(getLogTag(), "Failed to pause session")
    }

    fun stopWithFadeOut(completion: () -> Unit) {
        // The fade length comes from the background volume only, and both players are set to the
        // same value each step. With background volume 0.4 the steps are 0.4 to 0.0, five of them.
        // The completion runs only after both players are stopped, and it does not run if the job
        // is cancelled during a delay.
        fadeOutJob = scope.launch {
            withContext(Dispatchers.Main) {
                val combinedVolume = (backgroundMusicManager.getPlayer()?.volume ?: 0f)
                for (step in (combinedVolume * 10).toInt() downTo 0) {
                    val vol = step / 10f
                    mainPlayerManager.setVolume(vol)
                    backgroundMusicManager.setVolume(vol)
                    delay(100)
                }
                mainPlayerManager.stop()
                backgroundMusicManager.stop()
                fadeOutJob = null
                completion()
            }
        }
    }

    fun changeBackgroundMusic(startPosition: Long, url: String) {
        // Seek and play happen only after the new item is accepted, so a failed swap leaves the
        // current music untouched.
        scope.launch {
            val mediaItem = MediaItem.fromUri(url)
            if (backgroundMusicManager.setMediaItem(mediaItem)) {
                backgroundMusicManager.seekTo(startPosition)
                backgroundMusicManager.play()
            } else {
                android.util.Log.e(getLogTag(), "Failed to change background music")
            }
        }
    }

    fun setMusicVolume(volume: Float) {
        if (!backgroundMusicManager.setVolume(volume)) {
            android.util.Log.w(getLogTag(), "Failed to set music volume to: $volume")
        }
    }

    fun setPlaybackSpeed(speed: Float) {
        val player = mainPlayerManager.getPlayer()
        // Success returns early. Every failure path logs its specific cause under the manager's
        // tag and then a general warning under the service tag.
        if (player != null) {
            try {
                player.setPlaybackSpeed(speed)
                return
            } catch (e: Exception) {
                android.util.Log.e(mainPlayerManager.tag, "Error setting playback speed: ${e.message}")
            }
        } else {
            android.util.Log.w(mainPlayerManager.tag, "Cannot set playback speed: player not initialized")
        }
        android.util.Log.w(getLogTag(), "Failed to set playback speed to: $speed")
    }

    fun seekTo(positionMs: Long) {
        val player = mainPlayerManager.getPlayer()
        // The playing state is captured before the seek. A session that was paused stays paused
        // afterwards, whatever state the manager's seek leaves the player in.
        val wasPlaying = player?.isPlaying == true

        if (mainPlayerManager.seekTo(positionMs)) {
            if (!wasPlaying) {
                mainPlayerManager.pause()
            }
            return
        }

        android.util.Log.w(getLogTag(), "Failed to seek to position: $positionMs")
    }

    fun resetProgress() {
        progressTracker.resetProgress()
    }

    fun skipForward() {
        val player = mainPlayerManager.getPlayer()
        if (player != null) {
            try {
                val currentPosition = player.currentPosition

                // A skip that would pass the end is refused. With position 50000 ms, an increment
                // of 15000 ms and duration 60000 ms, the sum 65000 exceeds the duration, so no
                // seek happens and the failure is logged.
                if (currentPosition + player.seekForwardIncrement <= player.duration) {
                    player.seekForward()
                    return
                }
            } catch (e: Exception) {
                android.util.Log.e(mainPlayerManager.tag, "Error skipping forward: ${e.message}")
            }
        } else {
            android.util.Log.w(mainPlayerManager.tag, "Cannot skip forward: player not initialized")
        }

        android.util.Log.w(getLogTag(), "Failed to skip forward")
    }

    fun skipBackward() {
        val player = mainPlayerManager.getPlayer()
        if (player != null) {
            try {
                player.seekBack()
                return
            } catch (e: Exception) {
                android.util.Log.e(mainPlayerManager.tag, "Error skipping backward: ${e.message}")
            }
        } else {
            android.util.Log.w(mainPlayerManager.tag, "Cannot skip backward: player not initialized")
        }

        android.util.Log.w(getLogTag(), "Failed to skip backward")
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        // A client rebinding cancels a pending fade, so its completion (release or stopSelf) never
        // runs.
        fadeOutJob?.cancel()
    }

    companion object {

        /**
         * This is a static entry point that fades both players and then stops the service rather
         * than only releasing the players.
         */
        @JvmStatic
        fun stopServiceWithFadeOut(service: PlayerService) {
            service.stopWithFadeOut {
                service.stopSelf()
            }
        }
    }
}
