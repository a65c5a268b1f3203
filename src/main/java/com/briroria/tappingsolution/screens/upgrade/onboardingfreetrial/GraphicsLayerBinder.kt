package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import androidx.compose.animation.core.b_2
import androidx.compose.ui.graphics.q0

/**
 * Graphics layer block for one screenshot. It applies three animated values through r, j and c,
 * and a fixed 0.9 through k and l. Both variants apply the same values.
 *
 * @param scaleX animated value applied through r.
 * @param scaleY animated value applied through j.
 * @param alpha animated value applied through c.
 * @param variant selects the branch in [invoke].
 */
class GraphicsLayerBinder(
    @JvmField val scaleX: b_2<*, *>,
    @JvmField val scaleY: b_2<*, *>,
    @JvmField val alpha: b_2<*, *>,
    @JvmField val variant: Int
) : (q0) -> Unit {
    /**
     * Each animated value is read on every call, not captured at construction, so the layer
     * follows the animation as it runs. Each value must hold a Number or the cast throws.
     */
    override fun invoke(graphicsLayerScope: q0) {
        when (variant) {
            0 -> {
                graphicsLayerScope.r((scaleX.d() as Number).toFloat())
                graphicsLayerScope.j((scaleY.d() as Number).toFloat())
                graphicsLayerScope.c((alpha.d() as Number).toFloat())
                // The 0.9 passed to k and l does not depend on any animated value.
                graphicsLayerScope.k(0.9f)
                graphicsLayerScope.l(0.9f)
            }
            else -> {
                graphicsLayerScope.r((scaleX.d() as Number).toFloat())
                graphicsLayerScope.j((scaleY.d() as Number).toFloat())
                graphicsLayerScope.c((alpha.d() as Number).toFloat())
                graphicsLayerScope.k(0.9f)
                graphicsLayerScope.l(0.9f)
            }
        }
    }
}
