/*
 * Keeps one ExoPlayer, made by VideoPlayerUtils, in a nullable field that initialize fills and
 * release clears. Each command goes through the private run helper. run logs and returns false
 * when no player is stored or the command throws, so a command before initialize or after release
 * is a logged no-op that answers false.
 */
package com.briroria.tappingsolution.services.media

import android.content.Context
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.briroria.tappingsolution.screens.media.VideoPlayerUtils

/**
 * Owns one ExoPlayer of a playback service (the session player or the background-music player):
 * builds it, and runs each command on it, answering whether the command could be run.
 */
class PlayerManager(private val context: Context, val tag: String) {

    private var exoPlayer: ExoPlayer? = null

    /**
     * Both player and getPlayer() read the same field; the JvmName stops the property's getter
     * from clashing with getPlayer() on the JVM.
     */
    val player: ExoPlayer?
        @JvmName("currentPlayer") get() = exoPlayer

    fun getPlayer(): ExoPlayer? = exoPlayer

    /** Builds the player; [onEnded] runs each time playback reaches its end. */
    fun initialize(onEnded: () -> Unit): ExoPlayer? = try {
        VideoPlayerUtils.createExoPlayer(context).also { created ->
            created.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) onEnded()
                }
            })
            // The player is stored only when building it and adding the listener succeeded. A
            // failure logs, returns null and leaves any earlier player in place.
            exoPlayer = created
        }
    } catch (e: Exception) {
        Log.e(tag, "Error initializing player: ${e.message}")
        null
    }

    private inline fun run(action: String, block: (ExoPlayer) -> Unit): Boolean {
        val current = exoPlayer
        if (current == null) {
            Log.w(tag, "Cannot $action: player not initialized")
            return false
        }
        return try {
            block(current)
            true
        } catch (e: Exception) {
            Log.e(tag, "Error on $action: ${e.message}")
            false
        }
    }

    fun play(): Boolean = run("play") {
        // A stopped or never-prepared player is idle, so it is prepared first; otherwise play
        // would not start playback.
        if (it.playbackState == Player.STATE_IDLE) it.prepare()
        it.play()
    }

    fun pause(): Boolean = run("pause") { it.pause() }

    fun stop(): Boolean = run("stop") { it.stop() }

    fun setVolume(volume: Float): Boolean = run("set volume") { it.volume = volume }

    fun seekTo(positionMs: Long): Boolean = run("seek") { it.seekTo(positionMs) }

    fun setMediaItem(mediaItem: MediaItem): Boolean = run("set media item") {
        it.setMediaItem(mediaItem)
        it.prepare()
    }

    fun release() {
        exoPlayer?.release()
        exoPlayer = null
    }
}
