/*
 * Turns raw MotionEvents from the group view into callbacks on the action manager's gesture
 * listener. That listener holds all state between events: the start point, the current and last
 * gesture, and two handlers for delayed tasks. A down records the start and posts a DelayedTask on
 * the hold handler after 200 ms. A move beyond 30 px cancels that task and fixes one swipe
 * direction. An up reports a click or double click, finishes a downward swipe, or ends the
 * gesture, while cancel clears the state.
 */
package com.fentavio.peltedor.zentabex.group

import android.view.MotionEvent
import android.widget.FrameLayout
import com.fentavio.peltedor.zentabex.util.SwipeGestures.GestureType
import app.holder.DelayedTask
import app.reels.ReelsStoryGroupView
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

internal class GroupTouchHandler(
    private val groupView: ReelsStoryGroupView
) : Function1<MotionEvent?, Unit> {

    override fun invoke(e: MotionEvent?) {
        val actionManager = groupView.actionManager
        val frameLayout = groupView.binding.frameLayout as FrameLayout
        // Measured touch area; the gestures below work on raw screen coordinates.
        val frameSize = Pair(frameLayout.width, frameLayout.height)
        // Without a gesture listener every event is dropped; a null event is ignored the same way.
        val listener = actionManager.gestureListener ?: return
        if (e == null) return
        val current = Pair(e.rawX, e.rawY)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                listener.touchStart = Pair(e.rawX, e.rawY)
                // This task is removed on up, on cancel, or when a move first passes 30 px. So it
                // runs only if the finger stays down within 30 px of the start for 200 ms.
                listener.holdHandler.postDelayed(DelayedTask(listener, 1), 200L)
            }

            MotionEvent.ACTION_UP -> {
                listener.holdHandler.removeCallbacksAndMessages(null)
                // An up with no recorded start returns early, before lastGesture and
                // currentGesture are updated.
                val start = listener.touchStart ?: return
                when (listener.currentGesture) {
                    null -> {
                        // Each tap restarts the 350 ms click task, so in a rapid series of taps
                        // only the last one is followed by it.
                        listener.clickHandler.removeCallbacksAndMessages(null)
                        listener.clickHandler.postDelayed(DelayedTask(listener, 0), 350L)
                        // A tap right after another tap counts as a double click.
                        val last = listener.lastGesture
                        // Example: if the previous up ended a SwipeLeft, this tap is a Click. A
                        // second tap then sees Click and becomes DoubleClick, and further taps
                        // stay DoubleClick here.
                        if (last != GestureType.Click && last != GestureType.DoubleClick) {
                            listener.onClick?.invoke(start)
                            listener.currentGesture = GestureType.Click
                        } else {
                            listener.onDoubleClick?.invoke(start)
                            listener.currentGesture = GestureType.DoubleClick
                        }
                    }

                    GestureType.SwipeDown -> {
                        // A NaN distance marks the release of a downward swipe, unlike the finite
                        // distances sent while moving.
                        listener.onSwipe?.invoke(GestureType.SwipeDown, start, current, Float.NaN)
                    }

                    else -> {
                        listener.onGestureEnd?.invoke()
                    }
                }
                // The finished gesture is kept so the next tap can choose between click and double
                // click.
                listener.lastGesture = listener.currentGesture
                listener.currentGesture = null
                listener.touchStart = null
            }

            MotionEvent.ACTION_MOVE -> {
                // If the down event was missed, the first move becomes the start point.
                if (listener.touchStart == null) {
                    listener.touchStart = Pair(e.rawX, e.rawY)
                }
                val start = listener.touchStart ?: return
                val distance = sqrt((e.rawX - start.first).pow(2) + (e.rawY - start.second).pow(2))
                // Once SwipeDown is chosen, every later move below the start reports progress;
                // moves back above the start report nothing.
                if (listener.currentGesture == GestureType.SwipeDown && current.second > start.second) {
                    listener.onSwipe?.invoke(GestureType.SwipeDown, start, current, distance)
                }
                // The direction is decided once per touch, because this block is skipped after
                // currentGesture is set until up or cancel.
                if (listener.currentGesture == null && distance > 30f) {
                    listener.holdHandler.removeCallbacksAndMessages(null)
                    // atan2 with screen y growing downward gives -180..180 degrees, and abs folds
                    // this into 0..180. Example: a move of (+10, +40) gives 75 degrees, which is
                    // not horizontal, and y increased, so the result is SwipeDown.
                    val angle = abs(
                        Math.toDegrees(
                            atan2(current.second - start.second, current.first - start.first).toDouble()
                        )
                    ).toInt()
                    // Mostly horizontal movement is a left/right swipe, otherwise up/down.
                    if (angle in 0..45 || angle in 135..180) {
                        if (current.first > start.first) {
                            listener.currentGesture = GestureType.SwipeRight
                            listener.onSwipe?.invoke(GestureType.SwipeRight, start, current, distance)
                        } else if (current.first < start.first) {
                            listener.currentGesture = GestureType.SwipeLeft
                            listener.onSwipe?.invoke(GestureType.SwipeLeft, start, current, distance)
                        }
                    } else if (current.second > start.second) {
                        listener.currentGesture = GestureType.SwipeDown
                        listener.onSwipe?.invoke(GestureType.SwipeDown, start, current, distance)
                    } else if (current.second < start.second) {
                        listener.currentGesture = GestureType.SwipeUp
                        listener.onSwipe?.invoke(GestureType.SwipeUp, start, current, distance)
                    }
                }
            }

            // Unlike up, cancel leaves lastGesture unchanged and does not clear the click handler.
            MotionEvent.ACTION_CANCEL -> {
                listener.onGestureEnd?.invoke()
                listener.holdHandler.removeCallbacksAndMessages(null)
                listener.currentGesture = null
                listener.touchStart = null
            }
        }
    }
}
