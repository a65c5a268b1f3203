package app.peltedor.ui

import android.content.Context
import android.net.Uri
import android.view.TextureView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.fentavio.peltedor.PeltedorFeed
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorVideoLayer
import com.fentavio.peltedor.data.StoryGroupItem
import java.io.File

/**
 * The video layer: the layer's video played by ExoPlayer on a texture. The layer is loaded once
 * the player is set up; the video is ready (with its length, which the story's duration follows)
 * when the player first can play, and a player error fails the layer. Buffering after that is
 * reported as it starts and ends, the play time when the story pauses or stops. It plays while it
 * is on screen.
 */
internal class AnimatedViewOwner(
    context: Context,
    private val peltedorItem: PeltedorItem,
    private val peltedorGroupItem: StoryGroupItem
) : StoryLayerView(context) {

    lateinit var onVideoReady: (Long) -> Unit
    lateinit var onBufferStart: () -> Unit
    lateinit var onBufferEnd: () -> Unit
    lateinit var onSessionTimeUpdated: (Long) -> Unit
    private var player: ExoPlayer? = null
    private var ready = false
    private var buffering = false
    private var videoUrl: String? = null

    /** The played video when it is a file on the device (null when streamed). */
    val videoFile: File?
        get() = videoUrl?.let { Uri.parse(it) }?.takeIf { it.scheme == "file" }?.path?.let { File(it) }

    private val texture = TextureView(context)

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        val layer = peltedorLayerItem.layer as? PeltedorVideoLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem
        val url = PeltedorFeed.resolve(layer.videoUrl ?: peltedorItem.media?.background)
        if (url == null) {
            onLayerLoadFail.invoke()
            return
        }
        videoUrl = url
        addView(texture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        player = ExoPlayer.Builder(context).build().apply {
            setVideoTextureView(texture)
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) = stateChanged(playbackState)

                override fun onPlayerError(error: PlaybackException) = onLayerLoadFail.invoke()
            })
            setMediaItem(MediaItem.fromUri(url))
            prepare()
        }
        onLayerLoad.invoke()
    }

    private fun stateChanged(state: Int) {
        val player = player ?: return
        when {
            state == Player.STATE_READY && !ready -> {
                ready = true
                onVideoReady.invoke(player.duration)
            }
            state == Player.STATE_BUFFERING && ready && !buffering -> {
                buffering = true
                onBufferStart.invoke()
            }
            state == Player.STATE_READY && buffering -> {
                buffering = false
                onBufferEnd.invoke()
            }
        }
    }

    /** The video plays while the layer is on screen (the story's layers shown), and stops when it leaves. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resume()
    }

    override fun onDetachedFromWindow() {
        pause()
        super.onDetachedFromWindow()
    }

    override fun resume() {
        player?.play()
    }

    override fun pause() {
        player?.let {
            it.pause()
            onSessionTimeUpdated.invoke(it.currentPosition)
        }
    }

    override fun stop() = pause()

    override fun reset() {
        player?.seekTo(0)
    }

    override fun release() {
        player?.release()
        player = null
        super.release()
    }
}
