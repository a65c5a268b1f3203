/*
 * Sends tutorial video events to two analytics services. MarketingEvents logs Braze custom events
 * with one string property each. AnalyticsEvents logs Firebase Analytics events whose string
 * parameters are packed into a Bundle. Each public method fixes the event name and parameter keys
 * and forwards to its object's private log helper, so callers pass only a Context and the values.
 */
package com.briroria.tappingsolution.screens.tutorial

import android.content.Context
import android.os.Bundle
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.google.firebase.analytics.FirebaseAnalytics

/** The tutorial's marketing events (written from TutorialActivity): Braze custom events. */
object MarketingEvents {
    /**
     * Each Braze event carries exactly one property, named by key, and this is fetched through the
     * shared Braze instance for the context.
     */
    private fun log(context: Context, name: String, key: String, value: String) =
        Braze.getInstance(context).logCustomEvent(name, BrazeProperties().addProperty(key, value))

    fun logEventListenTutorialVideo(context: Context, title: String) = log(context, "Listen Tutorial Video", "title", title)

    fun logEventWatchTutorialVideo(context: Context, label: String) = log(context, "Watch Tutorial Video", "video", label)

    fun logEventWatchScriptVideo(context: Context, video: String) = log(context, "Watch Script Video", "video", video)
}

/** The tutorial's analytics events (written from TutorialActivity): Firebase Analytics events; VIDEO_n names the nth video. */
object AnalyticsEvents {
    const val VIDEO_1 = "video_1"
    const val VIDEO_2 = "video_2"
    const val VIDEO_3 = "video_3"
    const val VIDEO_4 = "video_4"
    const val VIDEO_5 = "video_5"
    const val VIDEO_6 = "video_6"
    const val VIDEO_7 = "video_7"
    const val VIDEO_8 = "video_8"
    const val VIDEO_9 = "video_9"
    const val VIDEO_10 = "video_10"

    /**
     * Pairs are written in order, so a repeated key keeps its last value; for example, two "video"
     * pairs leave only the second in the Bundle.
     */
    private fun log(context: Context, name: String, vararg params: Pair<String, String>) =
        FirebaseAnalytics.getInstance(context).logEvent(name, Bundle().apply { params.forEach { putString(it.first, it.second) } })

    /**
     * The title and source go out as separate string parameters of one event.
     */
    fun logListenTutorialVideo(context: Context, title: String, source: String) =
        log(context, "listen_tutorial_video", "title" to title, "source" to source)

    fun logTrackTutorialVideos(context: Context, label: String, source: String) =
        log(context, "track_tutorial_videos", "video" to label, "source" to source)

    fun trackEventWatchScriptVideo(context: Context, video: String) = log(context, "watch_script_video", "video" to video)
}
