/*
 * Hosts a full-size VideoTextureView and starts video in it. play builds a media source from a
 * URL, taking an HLS branch or a cached branch, and hands it and the texture view to the given
 * player. videoSize and focalData are stored here but read when the texture view is measured, so
 * applyVideoSizeAndFocus is what makes cropping take effect. hideAndRelease clears both again and
 * hides the view.
 */
package app.cover

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fentavio.peltedor.data.m
import videocache.CacheProvider
import java.util.Collections

internal class VideoPlayerView(context: Context) : FrameLayout(context) {
    /**
     * a is read as width and b as height by VideoTextureView.onMeasure. While this is null, the
     * texture view measures normally.
     */
    internal var videoSize: oc.b_2? = null
    internal var focalData: m? = null
    /**
     * Created on the first non-HLS play only.
     */
    private val videoCache: CacheProvider by lazy { CacheProvider(context) }
    /**
     * Lazy but forced in init, so every method works on the same instance.
     */
    private val textureView: VideoTextureView by lazy {
        VideoTextureView(
            this, context
        )
    }

    companion object {
        /**
         * Re-adding the same instance makes it the last child again, with the match-parent size
         * and left gravity used in init.
         */
        fun resetTextureView(viewGroup: VideoPlayerView) {
            viewGroup.removeView(viewGroup.textureView)
            viewGroup.addView(
                viewGroup.textureView, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    this.gravity = Gravity.LEFT
                }
            )
        }
    }

    init {
        addView(
            textureView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                this.gravity = Gravity.LEFT
            }
        )
    }

    fun hideAndRelease() {
        // The transition and GONE run only when something was applied and the parent is a
        // ViewGroup. Both fields are cleared in every case.
        if (videoSize != null || focalData != null) {
            val parent = parent as? ViewGroup
            if (parent != null) {
                h9.w_2.a(parent, h9.h_2(null).apply {
                    c = 400L
                    b(this@VideoPlayerView)
                    a(h9.l_2(this@VideoPlayerView, 1))
                })
                setVisibility(View.GONE)
            }
        }
        videoSize = null
        focalData = null
    }

    fun play(player: com.fentavio.peltedor.exoplayer2.core.g_2?, videoUrl: String) {
        // Made visible before the source is built, so the view stays visible even if a
        // checkNotNull below throws.
        setVisibility(View.VISIBLE)
        val userAgent = "Peltedor/4.19.3 (Linux;Android " +
                Build.VERSION.RELEASE +
                ") Player/2.18.1"
        val context = context
        val httpMediaSourceFactory = fd.j_2(
            context,
            fd.l_2().apply {
                this.b = userAgent
            },
        )
        val uri = Uri.parse(videoUrl)
        val mediaItem = cc.q_2.a(uri)
        val localConfiguration = mediaItem.b
        // Only the path is checked, so a query string is ignored: "/v/index.m3u8?x=1" takes the
        // HLS branch. A null path falls to the cached branch.
        val isHls = uri.path?.contains("m3u8") == true
        val defaultDataSource: wc.a_2 = when {
            isHls -> {
                val hlsDataSourceFactory = ku.f_2(httpMediaSourceFactory, 20)
                val defaultParserFactory = fu.z_2(24)
                val loadErrorHandlingPolicy = zm.g_2(1)
                val compositeLoaderFactory = rp.a_2()
                // Throws IllegalStateException when mediaItem.b is null, so no player call is
                // reached.
                checkNotNull(localConfiguration)
                val playlistParserFactory: pe.o_2 = if (!Collections.EMPTY_LIST.isEmpty()) {
                    ej.c_2(defaultParserFactory, 0.toByte())
                } else {
                    defaultParserFactory
                }
                val playlistTracker = pe.c_2(hlsDataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory)
                com.fentavio.peltedor.exoplayer2.hls.l_2(
                    mediaItem,
                    hlsDataSourceFactory,
                    compositeLoaderFactory,
                    sc.g_2.a,
                    loadErrorHandlingPolicy,
                    playlistTracker
                )
            }

            else -> {
                val cacheDataSourceFactory = videoCache.cacheDataSourceFactory.value
                val extractorsFactory = jd.i_2()
                val extractorFactory = fo.w_2(extractorsFactory, 29)
                val loadErrorHandlingPolicy = zm.g_2(1)
                // Same check as the HLS branch: a null mediaItem.b throws before the player is
                // used.
                checkNotNull(localConfiguration)
                wc.x_2(
                    mediaItem,
                    cacheDataSourceFactory,
                    extractorFactory,
                    sc.g_2.a,
                    loadErrorHandlingPolicy
                )
            }
        }
        // The player calls run in this fixed order on the new source. With a null player, the
        // source is built and then discarded.
        player?.m(0.0f)
        player?.b(defaultDataSource)
        player?.a()
        player?.x(textureView)
        player?.p(true)
    }

    /**
     * requestLayout makes VideoTextureView.onMeasure recompute scale and offset from the new
     * values.
     */
    fun applyVideoSizeAndFocus(videoSize: oc.b_2?, focalData: m?) {
        this.videoSize = videoSize
        this.focalData = focalData
        textureView.requestLayout()
    }
}
