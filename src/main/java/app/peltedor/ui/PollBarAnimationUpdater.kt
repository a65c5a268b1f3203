/*
 * Listens to each frame of a value animator and rebuilds the layout of a quiz option's poll result
 * bar. The width is the animator's current Int value. The height is fixed at 20.6% of layerSize.
 * The bar is aligned to the top and start of the option image container, with topMargin used as
 * the inset on both axes. Both kind branches do the same work.
 */
package app.peltedor.ui

import android.animation.ValueAnimator
import android.widget.RelativeLayout

internal class PollBarAnimationUpdater(
    private val optionView: QuizOptionView,
    private val layerSize: Int,
    private val topMargin: Int,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                // The animatedValue cast needs an Int-valued animator. With layerSize 500, the
                // height is 103.
                val layoutParams = RelativeLayout.LayoutParams(
                    animator.animatedValue as Int, (layerSize * 0.206f).toInt()
                ).apply {
                    addRule(RelativeLayout.ALIGN_TOP, optionView.optionImageContainer.id)
                    addRule(RelativeLayout.ALIGN_START, optionView.optionImageContainer.id)
                    // The qualified name picks the constructor value rather than the LayoutParams
                    // field being set.
                    topMargin = this@PollBarAnimationUpdater.topMargin
                    marginStart = this@PollBarAnimationUpdater.topMargin
                }
                // Setting new params on every frame triggers a re-layout, which is what makes the
                // bar grow.
                optionView.pollResultAnimatedBar.layoutParams = layoutParams
            }
            else -> {
                val params = RelativeLayout.LayoutParams(animator.animatedValue as Int, (layerSize * 0.206f).toInt()).apply {
                    addRule(RelativeLayout.ALIGN_TOP, optionView.optionImageContainer.id)
                    addRule(RelativeLayout.ALIGN_START, optionView.optionImageContainer.id)
                    topMargin = this@PollBarAnimationUpdater.topMargin
                    marginStart = this@PollBarAnimationUpdater.topMargin
                }
                optionView.pollResultAnimatedBar.layoutParams = params
            }
        }
    }
}
