package mediaplayer

import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import playback.QuickTapsListScreen

/**
 * One track of PlaybackService on the platform MediaPlayer (written from the service): load
 * prepares it (looping for the background track) and tells the listener when it is ready, starting
 * it then when [autoPlay] is set; while it plays the listener hears the position each second; at
 * its end the listener gets the completion and the track's uri.
 */
class MediaPlayerHolder {
    @JvmField var listener: QuickTapsListScreen? = null
    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField var autoPlay = false
    private var ready = false
    private val handler = Handler(Looper.getMainLooper())
    private val progressTick = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (ready && player.isPlaying) {
                listener?.onPlaybackProgress(player.currentPosition / 1000)
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun isReady() = ready && mediaPlayer != null

    fun load(looping: Boolean, uri: Uri) {
        release()
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setDataSource(uri.toString())
            player.isLooping = looping
            player.setOnPreparedListener {
                ready = true
                listener?.onPlaybackPrepared()
                if (autoPlay) {
                    it.start()
                    listener?.onPlaybackStateChanged(0)
                    onPlaybackStarted()
                }
            }
            player.setOnCompletionListener {
                handler.removeCallbacks(progressTick)
                listener?.onPlaybackCompleted()
                listener?.playUri(uri)
            }
            player.prepareAsync()
        } catch (e: Exception) {
            Log.e("MediaPlayerHolder", "load: $uri", e)
        }
    }

    /** Starts the position reports (the service calls it after starting the player). */
    fun onPlaybackStarted() {
        handler.removeCallbacks(progressTick)
        handler.post(progressTick)
    }

    fun stop() {
        handler.removeCallbacks(progressTick)
        if (isReady()) mediaPlayer?.stop()
        ready = false
    }

    fun release() {
        handler.removeCallbacks(progressTick)
        mediaPlayer?.release()
        mediaPlayer = null
        ready = false
    }
}
