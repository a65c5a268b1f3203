/*
 * On press, schedules a delayed PropertyChangingTaskRunnable. On release, it cancels that task,
 * shows the overlay and seeks 10 seconds back or forward.
 */
package app.presenter

import app.galnetec.PropertyChangingTaskRunnable
import com.fentavio.peltedor.storylypresenter.HandlerProvider

internal class LongPressTapHandler(
    private val owner: StoryPresenterState
) : TapHandler(owner) {
    private val handler by lazy(HandlerProvider)

    override fun onTap(clickCoordinates: Pair<Float, Float>) {
        // The task runs 350 ms after the press unless onRelease cancels it first.
        handler.postDelayed(
            PropertyChangingTaskRunnable(
                12,
                clickCoordinates,
                owner
            ), 350
        )
    }

    override fun onRelease(clickCoordinates: Pair<Float, Float>) {
        // Passing null removes every pending callback and message on this handler, not only the
        // task posted in onTap.
        handler.removeCallbacksAndMessages(null)
        owner.onOverlayVisibilityChange.invoke(true)
        // The release point is checked against half of the tapCoordinates height. If the height is
        // 1000 and the release is at 300, a left-to-right layout seeks -10000 and a right-to-left
        // layout seeks +10000.
        if (clickCoordinates.second < owner.tapCoordinates.second / 2) {
            if (owner.isLayoutDirectionLtr()) {
                owner.onSeek.invoke(-10000L)
            } else {
                owner.onSeek.invoke(10000L)
            }
        } else {
            if (!owner.isLayoutDirectionLtr()) {
                owner.onSeek.invoke(-10000L)
            } else {
                owner.onSeek.invoke(10000L)
            }
        }
    }
}
