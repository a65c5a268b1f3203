package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import androidx.compose.runtime.b1_2
import androidx.compose.ui.graphics.q0
import com.briroria.tappingsolution.models.pricing.SubscriptionData

/**
 * Single-argument callback whose work depends on [variant]:
 * 0 applies an animated value to a graphics layer through c,
 * 1 stores the given subscription in a state,
 * anything else forwards the given string to another callback.
 */
class ScreenshotLambda(
    @JvmField val target: Any?,
    @JvmField val variant: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?) {
        // target must match variant: an animatable for 0, a b1_2 of SubscriptionData for 1, and a
        // (String) -> Unit for any other value. A mismatch throws ClassCastException on the first
        // call, not at construction.
        when (variant) {
            0 -> {
                val animatable = target as androidx.compose.animation.core.b_2<*, *>
                val graphicsLayerScope = argument as q0
                // The value is read on each call, so repeated calls follow the animation.
                graphicsLayerScope.c((animatable.d() as Number).toFloat())
            }
            1 -> {
                val selectedSubscription = target as b1_2<SubscriptionData>
                val data = argument as SubscriptionData
                selectedSubscription.value = data
            }
            else -> {
                val callback = target as (String) -> Unit
                val text = argument as String
                callback(text)
            }
        }
    }
}
