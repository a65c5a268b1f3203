/*
 * Wraps a target object, an integer index and a kind code into one Runnable, and `run` dispatches
 * on the kind to one of eleven actions. Each branch casts `target` to the type it expects, so the
 * target and the kind must be paired correctly or `run` throws ClassCastException. The index means
 * something different in each branch: an adapter position, a progress position, a player slot, a
 * focus-change code or a timer key. Any kind outside 0 to 9 falls through to
 * `StoryPresenter.handlePosition`.
 */
package app.reels

import android.os.Looper
import android.view.View
import androidx.media3.exoplayer.d0_2
import androidx.media3.exoplayer.s0_2
import app.presenter.ConfigureRecyclerViewLpStyle
import app.presenter.StoryPresenter
import app.galnetec.TaskRunnable
import audio.AudioSettings
import com.fentavio.peltedor.exoplayer2.core.b_2
import com.fentavio.peltedor.exoplayer2.core.p_2
import com.braze.ui.contentcards.adapters.ContentCardAdapter
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.common.base.l_2
import pager.PagerAdapterForwarder
import playback.LayerLoadFailHandler
import playback.MimeTypes
import preload.MediaCacheManager
import preload.VideoPlayerManager
import tracking.AudioTrackDiscrepancyTracker

class ReelsDeferredAction(val target: Any, val index: Int, val kind: Int) : Runnable {

    // The flag is not used; this form always runs kind 3.
    constructor(player: s0_2, index: Int, ignored: Boolean) : this(player, index, 3)

    override fun run() {
        when (kind) {
            // Nothing happens when the adapter is not yet set.
            0 -> { val view = target as PeltedorGroupRecyclerView; view.adapter?.notifyItemInserted(index) }
            1 -> ReelsStoryGroupView.updateProgressBars(target as ReelsStoryGroupView, index)
            // The side sheet is moved only when `p` still yields a view; otherwise the task does
            // nothing.
            2 -> { val behavior = target as SideSheetBehavior<*>; val view = behavior.p.get() as View?; if (view != null) behavior.y(view, index, false) }
            3 -> { val player = target as s0_2; val analytics = player.w; val trackType = (player.a[index].e as androidx.media3.exoplayer.a_2).b; analytics.sendEvent(analytics.currentEventTime(), 1033, androidx.media3.exoplayer.s_2(17)) }
            4 -> (target as PagerAdapterForwarder).update(index)
            5 -> {
                val qualityController = (target as AudioTrackDiscrepancyTracker).trackSelectionController
                val typeInfo = MimeTypes.DEFAULT_TYPE
                val eventQueue = qualityController.a.D
                val event = d0_2(index)
                l_2.s(Looper.myLooper() == (eventQueue.c as LayerLoadFailHandler).handler.looper)
                eventQueue.a++
                eventQueue.t(TaskRunnable(16, eventQueue, event))
                val pending = eventQueue.e as Int?
                eventQueue.z(index)
            }
            6 -> {
                // Focus change codes: -3/-2 transient loss, -1 loss, 1 gain.
                val focusManager = (target as b_2).b
                // Only the codes -3, -2, -1 and 1 change state; any other code just passes the
                // message to `n` and returns.
                if (index != -3 && index != -2) {
                    if (index != -1) {
                        if (index != 1) {
                            com.algolia.client.model.abtestingv3.b_2.n(index, "Unknown focus change type: ", "AudioFocusManager")
                        } else {
                            focusManager.d(1)
                            val listener = focusManager.g as p_2?
                            if (listener != null) {
                                val player = listener.a
                                player.K(1, 1, player.h())
                            }
                        }
                    } else {
                        val listener = focusManager.g as p_2?
                        if (listener != null) {
                            val player = listener.a
                            val playing = player.h()
                            // The second argument depends on `h()`: if it returns true, `K(-1, 2,
                            // true)` is called, otherwise `K(-1, 1, false)`.
                            player.K(-1, if (playing) 2 else 1, playing)
                        }
                        focusManager.a()
                    }
                } else {
                    // For -3 the ducking path continues only when settings exist and `mode` is 1;
                    // otherwise `d(3)` runs and the listener is never called. The code -2 always
                    // takes the path below.
                    if (index != -2) {
                        val settings = focusManager.h as AudioSettings?
                        if (settings == null || settings.mode != 1) {
                            focusManager.d(3)
                            return
                        }
                    }
                    val listener = focusManager.g as p_2?
                    if (listener != null) {
                        val player = listener.a
                        val playing = player.h()
                        player.K(0, if (playing) 2 else 1, playing)
                    }
                    focusManager.d(2)
                }
            }
            // The index is a layer key, and it is removed from both the timer map and the muted
            // array. The cache check is posted 500 ms later only if three things hold: a cache
            // manager exists, its file size is under 5, and this removal left no timers. Example:
            // with two timers pending, the first removal posts nothing, and the second removal
            // posts the check.
            7 -> { val videoManager = target as VideoPlayerManager; videoManager.preloadLayerScheduledMuteTimer.remove(index); videoManager.preloadLayerMuted.delete(index); val exoPlayerManager = videoManager.preloadCacheManager; if (exoPlayerManager != null && exoPlayerManager.cache.getCacheFileSize() < 5 && videoManager.preloadLayerScheduledMuteTimer.isEmpty()) videoManager.checkMediaCacheHandler.postDelayed(MediaCacheManager(videoManager, 1), 500L) }
            8 -> ContentCardAdapter.e(index, target as ContentCardAdapter)
            // Kind 9 matches kind 0, but the target is a different recycler view type.
            9 -> { val view = target as ConfigureRecyclerViewLpStyle; view.adapter?.notifyItemInserted(index) }
            else -> StoryPresenter.handlePosition(target as StoryPresenter, index)
        }
    }
}
