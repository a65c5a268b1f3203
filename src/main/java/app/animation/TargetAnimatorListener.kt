/*
 * Reacts to animator start, end and cancel events for one target whose type depends on kind,
 * casting target to that type inside each branch. Most kinds act only on end; kinds 4 and 8 also
 * act on start, and kind 9 also acts on cancel. Any event a kind does not handle falls to
 * AnimatorListenerAdapter, whose methods do nothing. A target of the wrong type for its kind fails
 * with a ClassCastException when that event arrives.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.appcompat.widget.ActionBarOverlayLayout
import callback.CallbackHolder
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import app.peltedor.ui.ActionLayerView
import app.peltedor.ui.AnimatedViewOwner
import listener.AnimationCallback
import motion.AnimationController
import overlay.DismissibleOverlay
import task.Completable
import translation.TranslationState
import java.lang.ref.Reference

// One listener class shared by several animations; kind selects what the target is and what happens to it.
class TargetAnimatorListener(
    val target: Any?,
    val kind: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            // Shows the animated view as the animation begins; 0 is View.VISIBLE.
            4 -> AnimatedViewOwner.animatedViewOf(target as AnimatedViewOwner)
                .setVisibility(
                    0
                )

            8 -> {
                val holder = target as CallbackHolder
                // Iterates a copy of the callbacks, so a callback that changes holder.callbacks
                // while being notified does not disturb the loop; callbacks run in list order.
                val callbacks = ArrayList<Any?>(holder.callbacks)
                val size = callbacks.size
                for (i in 0 until size) {
                    (callbacks[i] as AnimationCallback).onAnimationStart(holder)
                }
            }

            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val behavior = target as SideSheetBehavior<*>
                // Layout is requested only when the reference exists and still holds a view; a
                // null or cleared reference skips it.
                behavior.w(5)
                val viewRef: Reference<*>? = behavior.p
                if (viewRef != null && viewRef.get() != null) {
                    (behavior.p.get() as View).requestLayout()
                }
            }

            1 -> (target as HideBottomViewOnScrollBehavior<*>).k = null
            2 -> (target as HideViewOnScrollBehavior<*>).k = null
            3 -> {
                val controller = target as AnimationController
                // Resets the controller before starting its follow-up animator, so the second
                // animation begins right as the first ends.
                controller.resetState()
                controller.followUpAnimator.start()
            }

            5 -> {
                val actionLayerView = target as ActionLayerView
                // Hides the fading view (8 is View.GONE) and restores full alpha, so the view is
                // opaque if it is made visible again.
                ActionLayerView.fadingViewOf(actionLayerView).setVisibility(8)
                ActionLayerView.fadingViewOf(actionLayerView).setAlpha(1.0f)
            }

            6 -> {
                val behavior = target as BottomSheetBehavior<*>
                // Uses the same guard as kind 0: layout is requested only while W still holds a
                // view.
                behavior.J(5)
                val viewRef: Reference<*>? = behavior.W
                if (viewRef != null && viewRef.get() != null) {
                    (behavior.W.get() as View).requestLayout()
                }
            }

            7 -> {
                (target as Completable).complete()
                // Removes itself after completing, so later runs of the same animator do not
                // complete the target again.
                animation.removeListener(this)
            }

            8 -> {
                val holder = target as CallbackHolder
                // End callbacks are also notified over a copy, for the same reason as on start.
                val callbacks = ArrayList<Any?>(holder.callbacks)
                val size = callbacks.size
                for (i in 0 until size) {
                    (callbacks[i] as AnimationCallback).onAnimationEnd(holder)
                }
            }

            9 -> {
                val layout = target as ActionBarOverlayLayout
                // The same reset runs on cancel, so these fields are cleared however the animation
                // stops.
                layout.w = null
                layout.j = false
            }

            10 -> {
                val translationState = target as TranslationState
                // Sets the view's translation and the applied offset both to zero.
                translationState.view.setTranslationY(0.0f)
                translationState.applyOffset(0.0f)
            }

            11 -> {
                super.onAnimationEnd(animation)
                val overlay = target as DismissibleOverlay
                val parent: ViewParent? = DismissibleOverlay.contentViewOf(overlay).parent
                // The content view is removed only when its parent is a ViewGroup; a detached view
                // is left as it is.
                val group: ViewGroup? = if (parent is ViewGroup) parent else null
                if (group != null) {
                    group.removeView(DismissibleOverlay.contentViewOf(overlay))
                }
            }

            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            // Cancel is handled only for kind 9; every other kind ignores it here.
            9 -> {
                val layout = target as ActionBarOverlayLayout
                layout.w = null
                layout.j = false
            }

            else -> super.onAnimationCancel(animation)
        }
    }
}
