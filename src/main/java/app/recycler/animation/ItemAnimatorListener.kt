/*
 * Finishes add and remove animations for RecyclerItemAnimator. The two constructors take the same
 * arguments in a different order, and that order alone sets mode to 0 (add) or 1 (remove). When an
 * animation ends, each mode detaches the listener, reports the holder to the controller, removes
 * it from addAnimations or removeAnimations and calls dispatchIfIdle. The remove path also
 * restores alpha and catches errors from dispatch. On cancel, only add mode acts, resetting alpha
 * to 1.
 */
package app.recycler.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

// mode 0 finishes an add animation, mode 1 finishes a remove animation
class ItemAnimatorListener : AnimatorListenerAdapter {
    val mode: Int
    val controller: RecyclerItemAnimator
    val viewHolder: RecyclerView.ViewHolder
    val itemView: View
    val animator: ViewPropertyAnimator

    /**
     * Putting itemView before the animator builds the add-mode listener.
     */
    constructor(
        controller: RecyclerItemAnimator,
        viewHolder: RecyclerView.ViewHolder,
        itemView: View,
        animator: ViewPropertyAnimator
    ) : super() {
        mode = 0
        this.controller = controller
        this.viewHolder = viewHolder
        this.itemView = itemView
        this.animator = animator
    }

    /**
     * Putting the animator before itemView builds the remove-mode listener; swapping these two
     * arguments selects the other mode.
     */
    constructor(
        controller: RecyclerItemAnimator,
        viewHolder: RecyclerView.ViewHolder,
        animator: ViewPropertyAnimator,
        itemView: View
    ) : super() {
        mode = 1
        this.controller = controller
        this.viewHolder = viewHolder
        this.animator = animator
        this.itemView = itemView
    }

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            0 -> {
                // A cancelled add leaves the view fully opaque; the Android animator still calls
                // onAnimationEnd after a cancel, and that call does the bookkeeping.
                itemView.alpha = 1f
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        controller.javaClass
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                animator.setListener(null)
                // The add is reported as finished before the holder leaves addAnimations and
                // before the idle check.
                controller.dispatchAddFinished(viewHolder)
                controller.addAnimations.remove(viewHolder)
                controller.dispatchIfIdle()
            }
            else -> {
                animator.setListener(null)
                // Restoring alpha makes the removed holder's view visible again if it is reused.
                itemView.alpha = 1f
                // Errors are caught so that removeAnimations and dispatchIfIdle are still updated
                // after a failed dispatch.
                try {
                    controller.dispatchRemoveFinished(viewHolder)
                } catch (e: Exception) {
                    e.printStackTrace()
                    controller.listener.logException(e)
                }
                controller.removeAnimations.remove(viewHolder)
                controller.dispatchIfIdle()
            }
        }
    }
}
