/*
 * Chains a second animation stage: when the animator it listens to ends, the host's left and right
 * buttons are animated together with one shared property holder. A QuizTextSwapListener is
 * attached to that stage, which receives the constructor values unchanged.
 */
package app.peltedor.ui

import kotlin.Pair

class ButtonAnimationListener(
    val host: ActionClickHandler,
    val propertyHolder: android.animation.PropertyValuesHolder,
    val targetRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
    val timing: Pair<*, *>,
) : android.animation.Animator.AnimatorListener {
    /**
     * Cancel, repeat and start need no handling; only onAnimationEnd acts.
     */
    override fun onAnimationCancel(animation: android.animation.Animator?) {}

    override fun onAnimationRepeat(animation: android.animation.Animator?) {}

    override fun onAnimationStart(animation: android.animation.Animator?) {}

    override fun onAnimationEnd(animation: android.animation.Animator?) {
        // Runs the follow-up animation on both buttons once the first one has finished
        android.animation.AnimatorSet().apply {
            val animatorList = ArrayList<android.animation.ObjectAnimator>()
            // The swap listener is added before start(), so it observes this whole set.
            addListener(
                QuizTextSwapListener(targetRef, host, timing),
            )
            animatorList.addAll(
                listOf(
                    android.animation.ObjectAnimator.ofPropertyValuesHolder(
                        host.leftButton,
                        propertyHolder,
                    ).setDuration(100),
                    android.animation.ObjectAnimator.ofPropertyValuesHolder(
                        host.rightButton,
                        propertyHolder,
                    ).setDuration(100),
                ),
            )
            // Both animators last 100 ms and start together, so the set takes 100 ms, decelerated.
            playTogether(animatorList)
            interpolator = android.view.animation.DecelerateInterpolator()
            start()
        }
    }
}
