/*
 * Runnable run against a GestureHandler: kind 0 clears its last click, and any other kind records
 * a long press and fires the payload action.
 */
package app.holder

import app.story.GestureHandler
import com.fentavio.peltedor.zentabex.util.`a$g`
import com.fentavio.peltedor.zentabex.util.`b$a`

class DelayedTask(
    val target: GestureHandler,
    val kind: Int
) : java.lang.Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target.lastClick = null
            }

            else -> {
                // Marks a long press only while no gesture state has been set yet
                if (target.swipeDirection == null) {
                    target.swipeDirection = `b$a`.LongPress
                    // The payload may be null, and the safe call then just skips the invoke.
                    val action = target.payload as `a$g`?
                    action?.invoke()
                }
            }
        }
    }
}
