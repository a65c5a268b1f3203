/*
 * Draws one drawable as animated-visibility content: it chains the 12f/8f and 1.0f modifiers with
 * the b_2.n alignment, then passes drawableId and that modifier to AppComposables.DrawableImage.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import com.briroria.tappingsolution.screens.composables.AppComposables
import d0.i0_2
import d0.u1_2
import handlers.UserActionHandler

/**
 * AnimatedVisibility content showing the given drawable at full width with 12dp/8dp padding,
 * aligned horizontally.
 */
class DrawableContent(@JvmField val drawableId: Int) : UserActionHandler {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // Only composer is used here; scope and changed are ignored, and a composer that is null
        // or not a j_2 makes this cast throw.
        val composerHandle = composer as androidx.compose.runtime.j_2
        val paddedModifier = u1_2.d(d0.c_2.u(androidx.compose.ui.l_2.a, 12f, 8f), 1.0f)
        val horizontalAlignment = androidx.compose.ui.b_2.n
        val alignedModifier = paddedModifier.then(i0_2(horizontalAlignment))
        AppComposables.DrawableImage(drawableId, 0, 3072, composerHandle, alignedModifier)
        return Unit
    }
}
