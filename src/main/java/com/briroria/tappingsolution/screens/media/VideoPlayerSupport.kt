package com.briroria.tappingsolution.screens.media

import android.app.Activity
import android.content.Intent
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.managers.TabEnum
import com.briroria.tappingsolution.models.health.MindfulnessSessionData
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.usecases.googlehealth.RecordMindfulnessSessionUseCase
import com.briroria.tappingsolution.utils.ShareUtils
import intents.getSerializableExtraCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.io.Serializable
import java.time.Instant

// Written from VideoPlayerActivity's and VideoPlayerViewModel's calls; each exists nowhere else.

/** The extra [key] as the caller put it (the quick tap goes in as a Serializable). */
inline fun <reified T : Serializable> Intent.parcelable(key: String): T? =
    getSerializableExtraCompat(key, T::class.java)

/** Shares [link] under [title] through the system share sheet. */
fun Activity.shareShort(link: String, title: String) {
    ShareUtils.shareText(this, title, link, null, false)
}

/** A function that runs [fn] in [scope] at most once every [wait] ms; calls in between are dropped. */
fun throttle(wait: Long, scope: CoroutineScope, fn: () -> Unit): () -> Unit {
    var last = 0L
    return {
        val now = System.currentTimeMillis()
        if (last == 0L || now - last >= wait) {
            last = now
            scope.launch { fn() }
        }
    }
}

/** Leaves the player for Home on the Quick Taps tab. */
fun navigateToHomeTab(activity: Activity) {
    HomeActivity.openHomeToNavigationTab(activity, TabEnum.QUICK_TAPS, ScreenViewSource.QUICK_TAPS)
    activity.finish()
}

/** The user's avatar id (kind 1) mapped to its picture through [AvatarIdCollector]. */
class MappedFlow(private val upstream: Flow<Int>, private val kind: Int) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(AvatarIdCollector(collector))
    }
}

/** Writes the quick tap heard ([listenedSeconds] up to now) to Health Connect. */
suspend operator fun RecordMindfulnessSessionUseCase.invoke(quickTap: QuickTap, source: String, listenedSeconds: Int) {
    if (listenedSeconds <= 0) return
    val end = Instant.now()
    invoke(MindfulnessSessionData(end.minusSeconds(listenedSeconds.toLong()), end, title = quickTap.title, notes = source))
}
