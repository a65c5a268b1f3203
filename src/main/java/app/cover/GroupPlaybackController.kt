/*
 * Decides which story group holds the single playback slot and what runs for it: a delayed start
 * of the shared player on the selected group's view, or a dwell CountdownTimer when that view does
 * not bind the player. onItemsVisible picks or keeps the selection. onItemHidden and release clear
 * the pending start and the timer. pause and resume pass through to the player, the timer and the
 * selected view. Items are compared only by their a value, and views are only reached through
 * itemProvider, so nothing touches a view until that provider is set.
 */
package app.cover

import android.content.Context
import com.fentavio.peltedor.data.PeltedorGroupItem
import com.fentavio.peltedor.exoplayer2.core.s_2
import com.fentavio.peltedor.storylylist.p_2
import com.fentavio.peltedor.storylylist.r_2
import app.peltedor.layout.CountdownTimer

class GroupPlaybackController(val context: Context) {
    /**
     * Maps a group item to its current view. A null result skips the view steps below, and in
     * onItemsVisible it also sets the selection to null.
     */
    internal var itemProvider: ((PeltedorGroupItem?) -> BaseStoryGroupView?)? = null
    internal var player: s_2? = null
    internal var onResumeCallback: (() -> Unit)? = null
    internal var onPauseCallback: (() -> Unit)? = null

    internal var selectedGroupItem: PeltedorGroupItem? = null

    internal var dwellTimer: CountdownTimer? = null
    internal var scheduledPlay: ScheduledPlay? = null
    /**
     * Passed to the dwell timer and to the scheduled-play callback. While it is null,
     * onItemsVisible starts no dwell timer.
     */
    internal var startTimeMillis: Long? = null
    internal var filterVisible = true

    /**
     * Example with [A, B, C]: selected B gives C, and selected C hits the wrap rule and gives A. A
     * selection not in the list gives index -1 + 1 = 0, so A. A null list returns null. With
     * filterVisible set, items whose d is null are dropped first.
     */
    fun findNextItem(equalGroupItems: List<PeltedorGroupItem>?): PeltedorGroupItem? {
        val filteredGroupItems = if (filterVisible) {
            equalGroupItems?.filter { it.d != null }
        } else {
            equalGroupItems
        }
        // After the last item the selection wraps around to the first one
        if (filteredGroupItems?.lastOrNull()?.a == selectedGroupItem?.a) {
            return filteredGroupItems?.firstOrNull()
        }
        val selectedIndex = filteredGroupItems?.indexOfFirst { it.a == selectedGroupItem?.a } ?: 0
        val nextItem = filteredGroupItems?.getOrNull(selectedIndex + 1)
        return nextItem ?: filteredGroupItems?.firstOrNull()
    }

    /**
     * The selected view gets onStart only when a dwell timer exists and reports paused afterwards.
     * With no timer, only player p(false) runs.
     */
    fun pause() {
        player?.p(false)
        dwellTimer?.pause()
        dwellTimer?.let {
            if (it.paused) {
                val storyGroupItem = selectedGroupItem
                val selectedGroupView = itemProvider?.invoke(storyGroupItem)
                selectedGroupView?.onStart()
            }
        }
    }

    fun onItemHidden(item: PeltedorGroupItem?) {
        // Only hiding the selected item stops its timer and pending start, and selectedGroupItem
        // itself stays set.
        if (item?.a != selectedGroupItem?.a) {
            return
        }

        dwellTimer?.cancel()
        dwellTimer = null
        cancelScheduledPlay()
    }

    fun onItemsVisible(item: PeltedorGroupItem?, visibleItems: List<PeltedorGroupItem>) {
        if (visibleItems.isEmpty()) {
            return
        }

        // While the dwell timer or the player is running, a still visible selection is kept
        val timer = dwellTimer
        if ((timer != null && !timer.paused && !timer.cancelled) || player?.f() == true) {
            if (visibleItems.any { it.a == selectedGroupItem?.a }) {
                return
            }
        }

        // Otherwise the given item becomes the selection, taken from its view's own
        // peltedorGroupItem, not from the visible list.
        val nextView = itemProvider?.invoke(item)
        selectedGroupItem = nextView?.peltedorGroupItem
        val isBound = nextView?.bindPlayback(player)
        val currentPlayer = player
        var isScheduled = false
        if (currentPlayer != null && isBound == true) {
            val startTime = startTimeMillis
            // At most one pending start exists: the previous one is cancelled before the new one
            // is posted 200 ms later.
            cancelScheduledPlay()
            val scheduled = ScheduledPlay(currentPlayer)
            scheduled.callback = p_2(startTime, this)
            scheduled.cancelled = false
            scheduled.handler.postDelayed(scheduled.runnable, 200L)
            scheduledPlay = scheduled
            isScheduled = true
        }

        // With no player, or a view that does not bind it, any running dwell timer is replaced by
        // a fresh one.
        if (!isScheduled) {
            val startTime = startTimeMillis
            dwellTimer?.cancel()
            dwellTimer = null
            startTime?.let { time ->
                dwellTimer = CountdownTimer(context, time, 200).also {
                    it.onFinish = r_2(this@GroupPlaybackController)
                    it.start()
                }
            }
        }
    }

    /**
     * The player gets I() only while f() is true, then E(). After that the reference and both
     * callbacks are dropped, the selected view gets onResume, and the pending start and the timer
     * are cleared.
     */
    fun release() {
        player?.also {
            if (it.f()) {
                it.I()
            }
            it.E()
        }
        player = null
        onResumeCallback = null
        onPauseCallback = null
        itemProvider?.invoke(selectedGroupItem)?.onResume()
        cancelScheduledPlay()
        dwellTimer?.cancel()
        dwellTimer = null
    }

    /**
     * Sets the cancelled flag as well as removing the posted runnable. With nothing scheduled it
     * only clears the field.
     */
    fun cancelScheduledPlay() {
        scheduledPlay?.let {
            it.cancelled = true
            it.handler.removeCallbacks(it.runnable)
        }
        scheduledPlay = null
    }

    /**
     * The selected view gets onShow only if the timer is neither paused nor cancelled after
     * resume. With no timer, the view is not touched.
     */
    fun resume() {
        player?.p(true)
        dwellTimer?.resume()
        dwellTimer?.let {
            if (!it.paused && !it.cancelled) {
                val storyGroupItem = selectedGroupItem
                val selectedGroupView = itemProvider?.invoke(storyGroupItem)
                selectedGroupView?.onShow()
            }
        }
    }
}
