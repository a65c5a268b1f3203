/*
 * Routes the three Animator callbacks to behaviour chosen by an integer type fixed at
 * construction, with target and payload cast to whatever that behaviour expects. Type 0 drives a
 * repeating progress-ring spinner. On start it resets the rotation count, and on each repeat it
 * makes the finished cycle's trims and rotation the next cycle's starting values and advances the
 * ring's colour. Type 1 disables a button layer's action button when the animation starts. Types 2
 * and 3 restore an overlay, or scale a view back, when it ends, and every other type resets a
 * group's child views and moves to the next group.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.e1_2
import com.fentavio.peltedor.analytics.a_2
import com.fentavio.peltedor.data.j0_2
import app.layer.ButtonLayerView
import app.layer.ColorBlendListener
import app.peltedor.ui.CommentLayerView
import app.peltedor.ui.DelayedFocusRunnable
import app.presenter.StoryGroupUpdateHandler
import app.views.ViewUtils
import app.widgets.OverlayView

/**
 * One instance serves one animation, and target and payload are cast anew in each callback, so a
 * pairing that does not match the type throws ClassCastException in the first callback that reads
 * it.
 */
class LayerAnimatorListener : Animator.AnimatorListener {
    val type: Int
    val target: Any
    val payload: Any?

    constructor(type: Int, view: View, payload: Any?) {
        this.type = type
        target = view
        this.payload = payload
    }

    /**
     * Always yields type 0, with the ring as target and the drawable as payload, which is the
     * pairing onAnimationStart and onAnimationRepeat cast to.
     */
    constructor(progressDrawable: ProgressDrawable, ring: ProgressRing) {
        type = 0
        payload = progressDrawable
        target = ring
    }

    /**
     * Android still calls onAnimationEnd after cancelling a started animator, so the end handling
     * below also covers cancelled runs.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        when (type) {
            0, 1 -> {

            }
            2 -> {
                // Returns the overlay to a known resting state before hiding it: unscaled, fully
                // opaque and placed at the comment layer's safe frame originY, so the next showing
                // starts from these values.
                val view = target as OverlayView
                view.scaleX = 1.0f
                view.scaleY = 1.0f
                view.y = (payload as CommentLayerView).safeFrame.originY()
                view.alpha = 1.0f
                view.visibility = View.INVISIBLE
            }
            3 -> {
                // Scales the payload view back to 1 on both axes from whatever scale it ended at,
                // alongside a 0-to-1 colour blend, all running together for 200 ms with
                // deceleration.
                val layerView = target as CommentLayerView
                val view = payload as View
                val targetColor = layerView.peltedorLayer.e().a
                val initialColor = layerView.peltedorLayer.f().a
                // Null when the background is not a GradientDrawable; it is passed to
                // ColorBlendListener as it is.
                val drawable = view.background as? GradientDrawable
                val set = AnimatorSet()
                set.interpolator = DecelerateInterpolator()
                set.setDuration(200L)
                val evaluator = ArgbEvaluator()
                var colorAnimator: ValueAnimator? = null
                val blendAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                if (blendAnimator != null) {
                    // Each frame's fraction reaches ColorBlendListener together with the
                    // evaluator, both colours and the drawable.
                    blendAnimator.addUpdateListener(ColorBlendListener(evaluator, initialColor, targetColor, drawable, 0))
                    colorAnimator = blendAnimator
                }
                set.playTogether(
                    colorAnimator,
                    ObjectAnimator.ofFloat(view, "scaleY", view.scaleY, 1.0f),
                    ObjectAnimator.ofFloat(view, "scaleX", view.scaleX, 1.0f)
                )
                set.start()
            }
            else -> {
                // Fallback for every type above 3: it resets each view yielded for the group view,
                // ends the transition, records completion of the finished group, and only then
                // changes the selected index.
                val groupView = target as StoryGroupUpdateHandler
                val iterator = e1_2(groupView).iterator()
                while (iterator.hasNext()) {
                    val view = iterator.next() as View
                    ViewUtils.reset(view)
                }
                groupView.isTransitioning = false
                val peltedorTracker = groupView.peltedorTracker
                // payload may be null, in which case the tracker receives null for both the group
                // and its w value.
                val group = payload as j0_2?
                peltedorTracker.track(a_2.GroupComplete, group, group?.w)
                // The completion is tracked for the group that just ended, before the selection
                // moves to nextGroupIndex() and onGroupChanged() runs.
                groupView.selectedPeltedorGroupIndex = groupView.nextGroupIndex()
                groupView.onGroupChanged()
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (type) {
            0 -> {
                // Each repeat closes one spinner cycle: the drawable applies the cycle's end
                // (fraction 1) to the ring, and the resulting trims and rotation become the next
                // cycle's start values.
                val drawable = payload as ProgressDrawable
                val ring = target as ProgressRing
                drawable.applyTransformation(1.0f, ring, true)
                ring.startingStartTrim = ring.startTrim
                ring.startingEndTrim = ring.endTrim
                ring.startingRotation = ring.rotation
                // The colour index wraps around: with 3 colours, index 2 becomes (2 + 1) % 3 = 0.
                // At least one colour is required, because % by zero throws ArithmeticException.
                ring.setColorIndex((ring.colorIndex + 1) % ring.colors.size)
                // While finishing, the animator is restarted with a 1332 ms duration and the flag
                // is cleared, so this branch runs once per finish request; otherwise each repeat
                // adds one to rotationCount.
                if (drawable.finishing) {
                    drawable.finishing = false
                    animator.cancel()
                    animator.setDuration(1332L)
                    animator.start()
                    if (ring.showArrow) {
                        ring.showArrow = false
                    }
                } else {
                    drawable.rotationCount += 1.0f
                }
            }
            else -> {

            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (type) {
            // Every run of the spinner counts rotations from zero, so counts from a previous run
            // never carry over.
            0 -> {
                (payload as ProgressDrawable).rotationCount = 0.0f
            }
            1 -> {
                // Disables the action button as the set starts and posts DelayedFocusRunnable on
                // the container after the AnimatorSet's own startDelay.
                val layerView = target as ButtonLayerView
                ButtonLayerView.actionButton(layerView).isEnabled = false
                ButtonLayerView.container(layerView)
                    .postDelayed(DelayedFocusRunnable(layerView, 0), (payload as AnimatorSet).startDelay)
            }
            else -> {

            }
        }
    }
}
