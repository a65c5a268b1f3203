/*
 * Decays the initial velocity exponentially and feeds each frame's movement to scrollBy until the
 * decay ends or the scroll stops consuming. It then reports zero remaining distance and returns
 * the velocity of the last frame.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import kotlinx.coroutines.coroutineScope

class FreeScrollFlingBehavior : TargetedFlingBehavior {
    override suspend fun ScrollScope.performFling(
        initialVelocity: Float,
        onRemainingDistanceUpdated: (Float) -> Unit
    ): Float {
        return coroutineScope {
            var remainingVelocity = initialVelocity
            var lastValue = 0f
            // Lets the fling decay freely instead of snapping to an item
            AnimationState(initialValue = 0f, initialVelocity = initialVelocity)
                .animateDecay(exponentialDecay<Float>()) {
                    // The animation value is the total distance so far, so only the difference
                    // from the previous frame is scrolled. For example, values 0, 12 and 20 give
                    // scrolls of 12 and 8.
                    val delta = value - lastValue
                    val consumed = scrollBy(delta)
                    lastValue = value
                    remainingVelocity = velocity
                    // The comparison is exact, so any shortfall, such as at a list edge, stops the
                    // decay and leaves remainingVelocity at that frame's velocity.
                    if (delta != consumed) cancelAnimation()
                }
            onRemainingDistanceUpdated(0f)
            remainingVelocity
        }
    }
}
