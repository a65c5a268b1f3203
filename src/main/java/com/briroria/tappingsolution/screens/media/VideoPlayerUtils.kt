package com.briroria.tappingsolution.screens.media

import android.content.Context
import android.content.Intent
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import com.briroria.tappingsolution.network.HeadersInterceptor
import com.briroria.tappingsolution.network.LoggingInterceptor
import com.briroria.tappingsolution.services.media.BaseMediaService
import imaging.MediaImageLoader
import imagingconfig.MediaImageLoaderBuilder
import imagingnetwork.HttpFetcherFactory
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Utility class for video player initialization and management
 */
object VideoPlayerUtils {

    fun createVideoPlayerIntent(context: Context, quickTapId: Int, source: String): Intent {
        return Intent(context, VideoPlayerActivity::class.java).apply {
            // VideoPlayerActivity reads the extras under the keys QUICK_TAP_ID and SOURCE.
            putExtra("QUICK_TAP_ID", quickTapId)
            putExtra("SOURCE", source)
        }
    }


    fun createImageLoader(context: BaseMediaService): MediaImageLoader {
        // Application interceptors run in the order they are added, so NetworkInterceptor sees
        // each request before ErrorInterceptor does.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(HeadersInterceptor())
            .addInterceptor(LoggingInterceptor(0))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        val builder = MediaImageLoaderBuilder(context, 5)
        builder.fetcherFactory = HttpFetcherFactory(okHttpClient)
        return MediaImageLoader(builder)
    }

    fun createExoPlayer(context: Context): ExoPlayer {
        // The player keeps between 10 s and 50 s buffered. Playback starts once 1.5 s is buffered,
        // and resumes after a stall once 5 s is buffered.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(10000, 50000, 1500, 5000)
            .build()

        // The seek back and seek forward buttons both move by 15 s.
        return ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .setSeekBackIncrementMs(15000)
            .setSeekForwardIncrementMs(15000)
            .build()
    }

    /**
     * Convenience method - starts VideoPlayerActivity with standard intent creation
     * @param context Activity context
     * @param tappingMediaId The quick tap ID to play
     * @param source 8 at every caller; the player reads nothing of it
     * @param categoryTitle Where the player was opened from (its SOURCE extra)
     */
    fun startVideoPlayer(context: Context, tappingMediaId: Int, source: Int = 8, categoryTitle: String = "deeplink") {
        // No FLAG_ACTIVITY_NEW_TASK is set. Android requires that flag when this is started from a
        // context that is not an Activity.
        context.startActivity(createVideoPlayerIntent(context, tappingMediaId, categoryTitle))
    }

}
