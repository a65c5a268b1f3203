/*
 * Rearranges two text views and a badge at the start of each animation run, using the phase held
 * in a shared Ref. FIRST shows only the left text, widened by half of slideOffset. SECOND shows
 * only the right text, shifted left by half of slideOffset. FINAL aligns both texts to their own
 * sides and fills in both strings. The phase is read at start, so the owner must set stateRef
 * before each run begins.
 */
package app.peltedor.ui

import android.animation.Animator
import android.view.Gravity
import android.view.View
import com.fentavio.peltedor.storylypresenter.storylylayer.TextSwapPhase
import kotlin.jvm.internal.Ref

class QuizTextSwapListener(
    private val stateRef: Ref.ObjectRef<Any?>,
    private val views: ActionClickHandler,
    private val texts: Pair<*, *>,
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {
        // If the element is null or not a TextSwapPhase.State, the cast throws.
        when (stateRef.element as TextSwapPhase.State) {
            TextSwapPhase.State.FIRST -> {
                views.badgeView.visibility = View.INVISIBLE
                views.rightTextView.visibility = View.INVISIBLE
                views.leftTextView.gravity = Gravity.LEFT
                // Only this second assignment takes effect, so the left text ends up centred.
                views.leftTextView.gravity = Gravity.CENTER
                // With slideOffset 40, the right edge moves out by 20; with 41, integer halving
                // gives 20, so it moves out by 21.
                views.leftTextView.right =
                    (views.leftTextView.right + views.slideOffset - views.slideOffset / 2)
                // Both pair elements must be a CharSequence or null, or the cast fails.
                views.leftTextView.text = texts.first as CharSequence?
            }

            TextSwapPhase.State.SECOND -> {
                views.badgeView.visibility = View.INVISIBLE
                views.leftTextView.visibility = View.INVISIBLE
                // With slideOffset 40, the left edge moves in by 20, widening the view toward the
                // left.
                views.rightTextView.left = (views.rightTextView.left - views.slideOffset / 2)
                views.rightTextView.gravity = Gravity.LEFT
                views.rightTextView.gravity = Gravity.CENTER
                views.rightTextView.text = texts.second as CharSequence?
            }

            TextSwapPhase.State.FINAL -> {
                // FINAL pins each text to its own edge and centres it vertically.
                views.leftTextView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                views.leftTextView.text = texts.first as CharSequence?
                views.rightTextView.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                views.rightTextView.text = texts.second as CharSequence?
            }

            else -> {}
        }
    }
}
