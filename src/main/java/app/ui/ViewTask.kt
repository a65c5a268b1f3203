/*
 * Runs one deferred action chosen by the integer type against a single untyped target, casting
 * target to the class that type expects. A mismatched pair throws ClassCastException, and any type
 * outside 0 to 22 must carry a ReferenceCleaner. Most branches act once, but some keep running by
 * reposting. The session timer and the periodic checker repost this task unconditionally through a
 * handler, the edge scroller and drag auto-scroll repost on the next animation frame only while
 * work remains, and the progress tracker posts its own runnable until stopped. The final branch
 * blocks its thread until interrupted.
 */
package app.ui

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.actionbar.ToolbarActionBar
import app.animation.SheetAnimator
import app.autoscroll.EdgeScroller
import app.billing.AsyncCall
import app.billing.AsyncDefaults
import app.checks.PeriodicChecker
import app.cleanup.ReferenceCleaner
import app.drag.ScrollController
import app.menu.MenuBuilder
import app.progress.ProgressTracker
import app.quicktaps.QuickTapsListScreen
import app.reels.PeltedorGroupRecyclerView
import app.refs.CleanupRef
import app.scrolling.AutoScrollHandler
import app.scrolling.FloatAnimation
import app.peltedor.ui.AnimatedViewOwner
import app.tasks.BackgroundTask
import app.timing.Ticker
import app.widget.DragView
import com.bumptech.glide.m
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import java.lang.ref.ReferenceQueue

/**
 * Deferred action posted by various components; [type] selects what is done with [target].
 */
class ViewTask(
    val target: Any?,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as Refresher).refresh()
            1 -> {
                val groupView = target as PeltedorGroupRecyclerView
                // The tutorial callback runs only when there is more than one group item, and a
                // null callback is skipped.
                if (groupView.peltedorGroupItems.size > 1) {
                    groupView.onTutorialStart?.invoke()
                }
            }
            2 -> (target as ScrollController).setDragState(0)
            3 -> {
                val manager = target as m
                manager.c.b(manager)
            }
            4 -> {
                val endIconView = (target as TextInputLayout).c.g
                // jumpDrawablesToCurrentState makes the icon show its new state at once instead of
                // animating into it.
                endIconView.performClick()
                endIconView.jumpDrawablesToCurrentState()
            }
            5 -> {
                // Advances the session time while playback is running and reschedules itself
                val owner = target as AnimatedViewOwner
                val player = owner.player
                if (player != null && player.isPlaying()) {
                    // Each tick adds the same 200 ms used as the repost delay, so three ticks
                    // during playback add 600 to sessionTime, while ticks with no playing player
                    // add nothing.
                    owner.sessionTime += 200L
                    owner.onSessionTimeUpdated.invoke(owner.sessionTime)
                }
                // Reposts even when nothing is playing, so this branch never ends the loop itself.
                AnimatedViewOwner.timerHandler(owner).postDelayed(this, 200L)
            }
            6 -> (target as ObjectAnimator).resume()
            7 -> {
                val animator = target as SheetAnimator
                // Cleared at the start of every run, whichever branch follows.
                animator.settlingPosted = false
                val behavior = animator.behavior as BottomSheetBehavior<*>
                val dragHelper = behavior.O
                // While the drag helper still reports settling, settleTo is called again with the
                // same target state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    animator.settleTo(animator.targetState)
                } else if (behavior.N == 2) {
                    behavior.J(animator.targetState)
                }
            }
            8 -> {
                val call = target as AsyncCall
                val executor = call.executor
                // On timeout the connection state is set to 0, the failure is logged with the
                // request code, and the caller receives the fixed TIMEOUT result.
                executor.setConnectionState(0)
                val reason = zzie.EXECUTE_ASYNC_TIMEOUT
                val result = AsyncDefaults.TIMEOUT
                executor.logFailure(call.requestCode, reason, result)
                call.deliver(result)
            }
            9 -> (target as BackgroundTask).tracer.trace("onPostExecuteInner")
            10 -> {
                // Rebuilds the options menu while item-change dispatching is paused
                val actionBar = target as ToolbarActionBar
                val callback = actionBar.windowCallback
                val menu = actionBar.getMenu()
                // menuBuilder is null when the menu is not a MenuBuilder, and then dispatching is
                // not paused at all.
                val menuBuilder = menu as? MenuBuilder
                menuBuilder?.stopDispatchingItemsChanged()
                try {
                    menu.clear()
                    // onPreparePanel runs only if onCreatePanelMenu returned true, and if either
                    // returns false the menu ends up empty. The finally block resumes dispatching
                    // even when a callback throws, otherwise item-change notifications would stay
                    // paused.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear()
                    }
                } finally {
                    menuBuilder?.startDispatchingItemsChanged()
                }
            }
            11 -> {
                val pager = target as ViewPager
                // The scroll state is set to 0 before populate runs.
                pager.setScrollState(0)
                pager.populate()
            }
            // Sends a screen built from an empty string and the target JSON object.
            12 -> QuickTapsListScreen.send(QuickTapsListScreen.build("", target as JSONObject))
            13 -> {
                val scroller = target as EdgeScroller
                val targetView = scroller.targetView
                val curve = scroller.curve
                if (scroller.animating) {
                    // A reset restarts the curve: start and delta time become now, stopTime -1
                    // keeps the stop check below from firing, and stopValue becomes 0.5.
                    if (scroller.needsReset) {
                        scroller.needsReset = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        curve.startTime = startTime
                        curve.stopTime = -1L
                        curve.deltaTime = startTime
                        curve.stopValue = 0.5f
                    }
                    // Because && binds tighter than ||, this ends the animation once the ramp-down
                    // after a positive stopTime has elapsed, or as soon as shouldAnimate returns
                    // false. Ending it simply skips the repost.
                    if (curve.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > curve.stopTime + curve.rampDownDuration || !scroller.shouldAnimate()) {
                        scroller.animating = false
                    } else {
                        if (scroller.needsCancel) {
                            scroller.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            // ACTION_CANCEL so the target drops its current touch gesture
                            val event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                            targetView.onTouchEvent(event)
                            event.recycle()
                        }
                        // A zero deltaTime leaves no earlier time to measure elapsed from, so the
                        // step throws instead of scrolling by a bogus amount.
                        if (curve.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        val value = curve.valueAt(now)
                        val elapsed = now - curve.deltaTime
                        curve.deltaTime = now
                        // The factor 4v - 4v² is 0 at v 0 and 1 and peaks at 1 when v is 0.5. With
                        // 16 ms elapsed, v 0.5 and targetVelocityY 0.5, the list scrolls by 8
                        // pixels, and toInt truncates any fraction.
                        val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * curve.targetVelocityY).toInt()
                        scroller.listView.scrollListBy(delta)
                        // Runs again on the next animation frame, and each frame measures elapsed
                        // from the previous frame's deltaTime.
                        targetView.postOnAnimation(this)
                    }
                }
            }
            14 -> (target as Ticker).tick()
            15 -> {
                val checker = target as PeriodicChecker
                if (checker.observedView != null) {
                    val condition = checker.condition
                    // A null condition counts as false.
                    val booleanValue = condition?.invoke() ?: false
                    // The value is only updated while an observed view is set, but the repost
                    // below happens either way, every 2000 ms.
                    checker.stateDelegate.setValue(checker, PeriodicChecker.properties[0], booleanValue)
                }
                checker.handler().postDelayed(this, 2000L)
            }
            16 -> {
                val listView = target as DragView
                listView.hoverCallback = null
                listView.drawableStateChanged()
            }
            17 -> {
                val complete = target as SearchView.SearchAutoComplete
                if (complete.f) {
                    (complete.context.getSystemService("input_method") as InputMethodManager)
                        .showSoftInput(complete, 0)
                    complete.f = false
                }
            }
            18 -> (target as Toolbar).showOverflowMenu()
            19 -> {
                // Fades the scrollbar out unless it is already hidden or hiding
                val animation = target as FloatAnimation
                val animator = animation.showHideAnimator
                val state = animation.animationState
                // State 1 cancels the running animator before fading, state 2 fades without
                // cancelling, and any other state returns with nothing changed.
                if (state != 1) {
                    if (state != 2) {
                        return
                    }
                } else {
                    animator.cancel()
                }
                animation.animationState = 3
                // Fades from the current animated value down to 0.0 over 500 ms, so a cancelled
                // animation continues from where it stopped rather than jumping.
                animator.setFloatValues(animator.animatedValue as Float, 0.0f)
                animator.duration = 500L
                animator.start()
            }
            20 -> {
                // Scrolls the list while a dragged item is held beyond its edges
                val handler = target as AutoScrollHandler
                val callback = handler.callback
                // With no selected item nothing is scrolled or reposted, which ends the loop.
                if (handler.selected != null) {
                    val now = System.currentTimeMillis()
                    val startTime = handler.dragScrollStartTime
                    // Long.MIN_VALUE marks that no out-of-bounds scroll is under way, so elapsed
                    // is 0 on its first frame.
                    val elapsed = if (startTime != Long.MIN_VALUE) now - startTime else 0L
                    val layoutManager = handler.recyclerView.layoutManager
                    // tmpRect is allocated once and then reused to receive the item decoration
                    // insets each frame.
                    if (handler.tmpRect == null) {
                        handler.tmpRect = Rect()
                    }
                    layoutManager.calculateItemDecorationsForChild(handler.selected.itemView, handler.tmpRect)
                    var scrollX: Int
                    if (layoutManager.canScrollHorizontally()) {
                        val curX = (handler.selectedStartX + handler.dx).toInt()
                        scrollX = curX - handler.tmpRect.left - handler.recyclerView.paddingLeft
                        val dx = handler.dx
                        // Moving left keeps scrollX as the negative distance past the left edge,
                        // and moving right computes the overflow past the right edge. Width 1000
                        // with no padding, item width 200, curX 850 and no decoration give 200 +
                        // 850 - 1000 = 50. Any other case gives 0.
                        if (!(dx < 0.0f) || scrollX >= 0) {
                            if (!(dx > 0.0f)) {
                                scrollX = 0
                            } else {
                                scrollX = handler.selected.itemView.width + curX + handler.tmpRect.right -
                                    (handler.recyclerView.width - handler.recyclerView.paddingRight)
                                if (scrollX <= 0) {
                                    scrollX = 0
                                }
                            }
                        }
                    } else {
                        scrollX = 0
                    }
                    var scrollY = 0
                    if (layoutManager.canScrollVertically()) {
                        val curY = (handler.selectedStartY + handler.dy).toInt()
                        val topDiff = curY - handler.tmpRect.top - handler.recyclerView.paddingTop
                        val dy = handler.dy
                        // Vertical mirrors horizontal: dragging up past the top gives a negative
                        // topDiff, dragging down past the bottom gives a positive bottomDiff, and
                        // anything else leaves 0.
                        if (dy < 0.0f && topDiff < 0) {
                            scrollY = topDiff
                        } else if (dy > 0.0f) {
                            val bottomDiff = handler.selected.itemView.height + curY + handler.tmpRect.bottom -
                                (handler.recyclerView.height - handler.recyclerView.paddingBottom)
                            if (bottomDiff > 0) {
                                scrollY = bottomDiff
                            }
                        }
                    }
                    // The callback turns each raw overflow into the scroll amount for this frame,
                    // given the item size, the list size and the time spent out of bounds.
                    val finalX = if (scrollX != 0) {
                        callback.interpolateOutOfBoundsScroll(
                            handler.recyclerView, handler.selected.itemView.width, scrollX,
                            handler.recyclerView.width, elapsed
                        )
                    } else {
                        scrollX
                    }
                    if (scrollY != 0) {
                        scrollY = callback.interpolateOutOfBoundsScroll(
                            handler.recyclerView, handler.selected.itemView.height, scrollY,
                            handler.recyclerView.height, elapsed
                        )
                    }
                    if (finalX == 0 && scrollY == 0) {
                        // Coming back in bounds resets the start time, so the next out-of-bounds
                        // drag times from zero again.
                        handler.dragScrollStartTime = Long.MIN_VALUE
                    } else {
                        if (handler.dragScrollStartTime == Long.MIN_VALUE) {
                            handler.dragScrollStartTime = now
                        }
                        handler.recyclerView.scrollBy(finalX, scrollY)
                        val selected = handler.selected
                        if (selected != null) {
                            handler.moveIfNecessary(selected)
                        }
                        // A queued scrollRunnable is removed before this task is posted for the
                        // next frame, so it does not run alongside this repost.
                        handler.recyclerView.removeCallbacks(handler.scrollRunnable)
                        handler.recyclerView.postOnAnimation(this)
                    }
                }
            }
            21 -> (target as StaggeredGridLayoutManager).checkForGaps()
            22 -> {
                // Reports playback progress and reschedules itself until stopped
                val tracker = target as ProgressTracker
                val stopped = tracker.stopped
                val player = tracker.player
                if (!stopped) {
                    val position = player.currentPosition()
                    val duration = player.getDuration()
                    var knownDuration: Long? = duration
                    // Marker for a duration that is not known yet
                    if (duration == -9223372036854775807L) {
                        knownDuration = null
                    }
                    if (knownDuration != null) {
                        // Position 1500 with duration 60000 calls onProgress(1500, 60000).
                        // Position 0 or an unknown duration skips the call but still reposts.
                        val total = if (0L != position) knownDuration else null
                        if (total != null) {
                            val onProgress = tracker.onProgress
                            onProgress?.invoke(position, total)
                        }
                    }
                    // Reposts through the tracker's own progressRunnable rather than this task,
                    // and once stopped is true nothing is reposted.
                    tracker.handler.value.postDelayed(tracker.progressRunnable.value, 200L)
                }
            }
            else -> {
                // Drains the reference queue until interrupted, cleaning up each collected reference
                val cleaner = target as ReferenceCleaner
                // Blocks the thread running this task for as long as it is not interrupted, and
                // each reference taken from the queue is cast to CleanupRef and passed to cleanUp.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued. An interrupt ends
                            // the drain.
                            cleaner.cleanUp((cleaner.queue as ReferenceQueue<*>).remove() as CleanupRef)
                        }
                    } catch (e: InterruptedException) {
                        // Throwing InterruptedException cleared the thread's interrupt flag, so it
                        // is set again for code later on this thread to see.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
        }
    }
}
