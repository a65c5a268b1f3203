/*
 * Finishes one side of a change animation for RecyclerItemAnimator. When the animation ends, the
 * listener detaches itself and resets the view's alpha and translation. It then reports the chosen
 * holder to the controller, removes it from changeAnimations and lets the controller check whether
 * every animation has finished.
 */
package app.recycler.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

// mode 0 handles the old holder of a change, other modes the new holder
class ChangeAnimatorListener(
    val controller: RecyclerItemAnimator,
    val changeInfo: ChangeInfo,
    val animator: ViewPropertyAnimator,
    val itemView: View,
    val mode: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0 -> changeInfo.oldHolder
            else -> changeInfo.newHolder
        }
        controller.javaClass
    }

    override fun onAnimationEnd(animation: Animator) {
        // Clearing the listener keeps it from firing again if the same ViewPropertyAnimator runs a
        // later animation on this view.
        animator.setListener(null)
        itemView.also {
            // A recycled view would otherwise keep its faded or shifted state.
            it.alpha = 1f
            it.translationX = 0f
            it.translationY = 0f
        }
        val holder = if (mode == 0) changeInfo.oldHolder else changeInfo.newHolder
        controller.javaClass
        // A failure in dispatch is printed and logged through listener.logException, so the
        // removal and idle check below still run.
        try {
            controller.dispatchRemoveFinished(holder)
        } catch (e: Exception) {
            e.printStackTrace()
            controller.listener.logException(e)
        }
        controller.changeAnimations.remove(holder)
        // This runs only after the holder has left changeAnimations, so that list no longer counts
        // it.
        controller.dispatchIfIdle()
    }
}
