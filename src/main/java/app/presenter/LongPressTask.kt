/*
 * Runnable that, for kind 0, clears the owner's last click, and for any other kind records a long
 * press and invokes the payload, only while no swipe direction is set.
 */
package app.presenter

import app.story.GestureHandler
import com.fentavio.peltedor.storylypresenter.StoryGestureTracker.GestureState

internal class LongPressTask(private val owner: GestureHandler, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                owner.lastClick = null
            }
            else -> {
                if (owner.swipeDirection == null) {
                    owner.swipeDirection = GestureState.LongPress
                    owner.payload?.invoke()
                }
            }
        }

    }
}
