/*
 * Turns gestures on the host's action layer into one reaction: a confirmed single tap, or an
 * upward mostly-vertical fling, reports SwipeActionClicked for the layer's item and then calls
 * e_2.h with it.
 */
package app.peltedor.ui

import android.view.GestureDetector
import android.view.MotionEvent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.bumptech.glide.e_2

internal class GestureListener(private val mHost: LayerContainer) : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            mHost.actionLayerView.apply {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // A fling counts only if its vertical travel is larger than its horizontal travel
                // and is over 30 pixels.
                if (Math.abs(diffX) < Math.abs(diffY)) {
                    if (Math.abs(diffY) > 30f) {
                        // Screen y grows downward, so a move from y 500 to 400 gives diffY -100
                        // and counts as upward; downward flings do nothing.
                        if (diffY < 0) {
                            // Swipe up
                            onUserReaction(AnalyticsEvent.SwipeActionClicked, peltedorLayerItem, null, null, null)
                            e_2.h(this, peltedorLayerItem, null, 6)
                        }
                    }
                }
            }

            // Returns true for every fling, including the ones ignored above.
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            mHost.actionLayerView.apply {
                onUserReaction(AnalyticsEvent.SwipeActionClicked, peltedorLayerItem, null, null, null)
                e_2.h(this, peltedorLayerItem, null, 6)
            }

            return super.onSingleTapConfirmed(e)
        }
    }
