/*
 * Plays a daily inspiration's audio in the background through a media session. createMediaSession
 * builds the player through PlayerManager, starts a ProgressTracker that pushes position and
 * duration to MiniPlayerController, and wraps the player in a MediaSession. A request to play that
 * arrives before the player exists is held in pendingInspiration and replayed when
 * completeServiceCreation runs. stopPlayback stops tracking, releases the player and clears any
 * deferred request before the base class finishes the shutdown.
 */
package com.briroria.tappingsolution.services.media

import android.net.Uri
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaSession
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.media.VideoPlayerUtils
import com.briroria.tappingsolution.utils.toUri
import kotlinx.coroutines.flow.StateFlow

/**
 * Mini Player MediaSession Service for background audio playback with notification controls.
 */
class MiniPlayerService : BaseMediaService() {

    private var playerManager: PlayerManager? = null
    private var progressTracker: ProgressTracker? = null
    /**
     * Holds at most one deferred request, so a newer call made before the player exists replaces
     * an older one.
     */
    private var pendingInspiration: DailyInspiration? = null

    override fun createMediaSession(): MediaSession {
        playerManager = PlayerManager(this, getLogTag())
        progressTracker = ProgressTracker(getLogTag(), scope)

        // The callback given to initialize stops progress tracking, and a null player aborts
        // session creation with an exception.
        val player = playerManager!!.initialize { progressTracker?.stopTracking() }
            ?: throw IllegalStateException("Failed to initialize player")

        progressTracker!!.startTracking {
            playerManager?.player?.let { playerInstance ->
                val progress = playerInstance.currentPosition
                val duration = playerInstance.duration
                // A position or duration of -1 is not forwarded, so the controller keeps its last
                // reported values.
                if (progress == -1L || duration == -1L) return@let
                MiniPlayerController.updateProgress(progress, duration)
            }
            // The lambda returns the current position to the tracker, or 0 when no player is
            // available.
            playerManager?.player?.currentPosition ?: 0L
        }

        return MediaSession.Builder(this, player)
            .setId("TappingSolution_${getLogTag()}_${System.currentTimeMillis()}")
            .setBitmapLoader(VideoPlayerUtils.createImageLoader(this))
            .build()
    }

    override fun getLogTag(): String {
        return "MiniPlayerService"
    }

    override fun stopPlayback() {
        try {
            progressTracker?.stopTracking()
            playerManager?.release()
            pendingInspiration = null
        } catch (e: Exception) {
            Log.e(getLogTag(), "Error during mini player cleanup: ${e.message}")
        } finally {
            // Running this in finally means the base cleanup happens even when stopping the
            // tracker or releasing the player throws.
            super.stopPlayback()
        }
    }

    override fun completeServiceCreation() {
        if (mediaSession == null) {
            Log.e(getLogTag(), "Cannot complete service creation - mediaSession is null")
            stopSelf()
        } else {
            startForegroundNotification()
        }

        // Content requested before the player was ready is played now
        val pending = pendingInspiration
        if (pending != null) {
            // The field is cleared before the call, so if the player manager is still missing,
            // playInspiration can store the request again rather than lose it.
            pendingInspiration = null
            playInspiration(pending)
        }
    }

    /** The playing position, as the progress tracking last reported it. */
    val playbackPosition: StateFlow<Long> = MiniPlayerController.position

    /**
     * Returns false while the player manager has not been created yet, and the same holds for
     * seekTo.
     */
    fun play(): Boolean = playerManager?.play() ?: false

    fun seekTo(seekMs: Long): Boolean = playerManager?.seekTo(seekMs) ?: false

    /*
    *****************
    * Playback methods
    *****************
    */
    fun pausePlayback(): Boolean {
        val playerManagerLocal = playerManager
        if (playerManagerLocal == null) {
            Log.w(getLogTag(), "Cannot pause: PlayerManager not yet initialized")
            return false
        }

        return if (playerManagerLocal.pause()) {
            true
        } else {
            Log.w(getLogTag(), "Failed to pause")
            false
        }
    }

    /**
     * Defers the request while the player is not ready. Otherwise it builds a MediaItem carrying
     * the id, title, artist and artwork and hands it to the player manager without starting
     * playback.
     */
    fun playInspiration(inspiration: DailyInspiration) {
        if (playerManager == null) {
            Log.w(getLogTag(), "PlayerManager not yet initialized, storing inspiration as pending")
            pendingInspiration = inspiration
            return
        }

        // A missing URL goes through as an empty string, and the request is dropped whenever toUri
        // yields null.
        val parsedUri = (inspiration.audioUrl ?: "").toUri()
        if (parsedUri == null) {
            Log.e(getLogTag(), "Invalid audio URL: URL is null, empty, or malformed")
            return
        }

        val mediaItem = MediaItem.Builder()
            .setUri(parsedUri)
            .setMediaId(inspiration.dailyReflectionId.toString())
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(inspiration.title)
                    .setArtist(inspiration.author?.authorName)
                    .setArtworkUri(inspiration.dailyInspirationImageUrl?.let { Uri.parse(it) })
                    .build()
            )
            .build()

        val setResult = playerManager!!.setMediaItem(mediaItem)
        // A failure is only logged; the request is neither retried nor kept as pending.
        if (!setResult) {
            Log.e(getLogTag(), "Failed to set media item for: ${inspiration.title}")
        }
    }
}
