/*
 * Runs one of many unrelated short jobs as a Runnable, chosen by taskId and applied to target,
 * which each branch casts to the type it needs. Most branches forward to a single call on the
 * target. A few do their work inline: counting down a latch under its lock, flushing a marked
 * pending value or key map to a MetadataStore, and releasing a video surface and its texture. Any
 * id without its own branch, negative ones included, falls through to the PlaybackReceiver branch.
 */
package app.tasks

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.compose.foundation.lazy.layout.g1_2
import androidx.media3.exoplayer.e0_2
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fentavio.peltedor.PeltedorView
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import app.audiobook.AudiobookProgressActionDao
import app.callbacks.ForwardingTask
import app.jobs.PendingJob
import app.peltedor.ui.AdLayerView
import app.layer.ContentLayerView
import app.peltedor.ui.PeltedorTextLayer
import app.media.ScheduledUpdate
import app.metadata.MetadataWriter
import app.persistence.KeyValueMap
import app.persistence.MetadataStore
import app.playback.EventCollector
import app.playback.EventDispatch
import app.player.PlaybackController
import app.player.PlaybackQueue
import app.player.PlaybackSession
import app.presenter.OverlayDialog
import app.receivers.PlaybackReceiver
import app.scheduler.DefaultTaskScheduler
import app.scheduling.TaskScheduler
import app.session.SessionController
import app.streams.StreamTasks
import app.sync.CountdownTask
import app.video.SurfaceManager
import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Both fields are fixed at construction; a target whose class does not match the branch for taskId
 * throws ClassCastException when run.
 */
class DeferredTask(val target: Any, val taskId: Int) :
    Runnable {

    // Counts one finished part down; finishes the task at zero and records an error below zero.
    private fun countDownTask() {
        val task = target as CountdownTask
        // The decrement and the check share task.lock, so concurrent runs each see a distinct
        // count, and a cancelled task is left untouched. Example: remaining 2 goes to 1 and
        // returns, 1 goes to 0 and calls finish(), and 0 goes to -1 and stores an
        // IllegalStateException as failure without finishing.
        synchronized(task.lock) {
            if (!task.cancelled) {
                task.remaining -= 1L
                val remaining = task.remaining
                if (remaining > 0L) {
                    return
                }
                if (remaining < 0L) {
                    val error = IllegalStateException()
                    synchronized(task.lock) {
                        task.failure = error
                    }
                    return
                }
                task.finish()
                return
            }
        }
    }

    // Same count-down as above, for a pending job.
    private fun countDownJob() {
        val job = target as PendingJob
        synchronized(job.lock) {
            if (!job.cancelled) {
                job.remaining -= 1L
                val remaining = job.remaining
                if (remaining > 0L) {
                    return
                }
                if (remaining < 0L) {
                    val error = IllegalStateException()
                    synchronized(job.lock) {
                        job.failure = error
                    }
                    return
                }
                job.finish()
                return
            }
        }
    }

    override fun run() {
        when (taskId) {
            0 -> {
                    // The callback runs at most once, because isHandled stops repeat runs; the
                    // handler is removed from its owner's activeHandlers even when callback is
                    // null.
                    val subHandler = target as EmailSetupInputHandler
                    if (!subHandler.isHandled) {
                        val handler = subHandler.callback
                        if (handler != null) {
                            handler.onInput(subHandler.input)
                        }
                        subHandler.owner.activeHandlers.remove(subHandler)
                        subHandler.isHandled = true
                    }
                }
            1 -> (target as ResourceFetcher).deliver(null)
            2 -> {
                val defaultTimeBar = target as DefaultTimeBar
                DefaultTimeBar.l0
                defaultTimeBar.d(false)
            }
            3 -> (target as ScheduledUpdate).perform()
            4 -> (target as PlayerView).invalidate()
            5 -> {val swipeRefreshLayout = target as SwipeRefreshLayout
                SwipeRefreshLayout.V
                swipeRefreshLayout.l()}
            6 -> StreamTasks.consume(target as ByteArrayInputStream)
            7 -> {
                // The layer's progress is set while holding the drawable's semaphore, so the
                // update does not overlap other holders of that semaphore; nothing happens when
                // there is no layer.
                val drawable = target as com.airbnb.lottie.a_2
                val semaphore = drawable.Y
                val layer = drawable.p
                if (layer != null) {
                    try {
                        semaphore.acquire()
                        layer.setProgress(drawable.b.a())
                    } catch (e: InterruptedException) {
                        // interrupted while waiting; this update is skipped
                    } finally {
                        semaphore.release()
                    }
                }
            }
            8 -> (target as AudiobookProgressActionDao).flushPending()
            9 -> ContentLayerView.refreshContent(target as ContentLayerView)
            10 -> {
                val adLayerView = target as AdLayerView
                val onAdReady = adLayerView.onAdReady
                val adView = adLayerView.adView
                // Passes 7000 when there is no ad view; otherwise it passes the ad view's load()
                // result narrowed to Int.
                onAdReady(if (adView == null) 7000 else adView.load().toInt())
            }
            11 -> {
                // GONE hides the layout and also removes it from layout passes.
                val relativeLayout = target as RelativeLayout
                relativeLayout.visibility = View.GONE
            }
            12 -> PeltedorTextLayer.updateLayout(target as PeltedorTextLayer)
            13 -> MaterialButton.a(target as MaterialButton)
            14 -> {
                val writer = target as MetadataWriter
                var changed = true
                var value: String? = null
                // The pending value is read and unmarked in a single block on the reference's
                // monitor, so each mark leads to one write, and the store call happens outside
                // that block. Example: marked "x" leads to writeValue(sessionId, "x") with the
                // mark cleared; unmarked means nothing is written.
                synchronized(writer.pendingValue as AtomicMarkableReference<*>) {
                    val pending = writer.pendingValue as AtomicMarkableReference<String?>
                    if (pending.isMarked) {
                        value = pending.reference
                        pending.set(value, false)
                    } else {
                        changed = false
                    }
                }
                if (changed) {
                    (writer.store as MetadataStore).writeValue(writer.sessionId as String, value)
                }
            }
            15 -> {
                val holder = target as g1_2
                (holder.c as AtomicReference<Any?>).set(null)
                var map: Map<*, *>? = null
                // Take a snapshot of the pending keys and clear the pending mark.
                synchronized(holder) {
                    val pending = holder.b as AtomicMarkableReference<KeyValueMap?>
                    if (pending.isMarked) {
                        // The entries are copied under the KeyValueMap's own lock into a new
                        // HashMap, so later changes to keys do not reach the map handed to
                        // writeMap.
                        val keys = pending.reference as KeyValueMap
                        synchronized(keys) {
                            map = Collections.unmodifiableMap(HashMap(keys.entries))
                        }
                        // The mark is cleared but the reference is kept, so a second run writes
                        // nothing until something marks it again.
                        pending.set(pending.reference, false)
                    }
                }
                val snapshot = map
                if (snapshot != null) {
                    // The store write runs after both locks are released, using the snapshot taken
                    // above.
                    val writer = holder.d as MetadataWriter
                    (writer.store as MetadataStore).writeMap(writer.sessionId as String, snapshot, holder.a)
                }
            }
            16 -> countDownTask()
            17 -> (target as CarouselLayoutManager).r0()
            18 -> {
                    val peltedorView = target as PeltedorView
                    val savedStateHandleSaver = PeltedorView.k(peltedorView)
                    savedStateHandleSaver?.l0(0)
                }
            19 -> {
                val collector = target as EventCollector
                // Event 1028 is sent with the current event time before listeners.release() is
                // called.
                collector.sendEvent(collector.currentEventTime(), 1028, EventDispatch(7))
                collector.listeners.release()
            }
            20 -> InAppMessageHtmlBaseView.f(target as WebView)
            21 -> (target as PlaybackController).renderer.reset()
            22 -> (target as PlaybackQueue).pendingCount--
            23 -> PlaybackSession.dispatchUpdate(target as PlaybackSession)
            24 -> {
                val manager = target as SurfaceManager
                val surface = manager.surface
                if (surface != null) {
                    // Listeners are notified only when a surface existed. The texture and surface
                    // are released and both fields are nulled in every case, so a second run
                    // releases nothing.
                    for (listener in manager.listeners as CopyOnWriteArrayList<e0_2>) {
                        listener.a.I1(null)
                    }
                }
                val surfaceTexture = manager.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                manager.surfaceTexture = null
                manager.surface = null
            }
            25 -> {
                val controller = target as SessionController
                val scheduler = controller.scheduler as TaskScheduler
                (scheduler as DefaultTaskScheduler).schedule(ForwardingTask(controller, 24))
            }
            26 -> countDownJob()
            27 -> (target as OverlayDialog).dismiss()
            28 -> {
                val holder = target as g1_2
                (holder.b as Context).unregisterReceiver(holder.c as PlaybackReceiver)
            }
            else -> {
                // Fallback for every other id: it acts only while the receiver's state is active,
                // and then calls the player's L1 with 3 and false.
                val receiver = target as PlaybackReceiver
                if (receiver.state.active) {
                    receiver.listener.player.L1(3, false)
                }
            }
        }
    }


}
