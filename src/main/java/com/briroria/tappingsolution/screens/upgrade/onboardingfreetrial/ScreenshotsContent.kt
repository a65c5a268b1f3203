/*
 * Animates three stacked screenshots for the trial screen. Seven animated values, each built from
 * 0.0f, are kept across passes and handed together to one effect keyed on trialState.value.
 * Screenshots 1 and 3 get a GraphicsLayerBinder that reads their own scaleX, scaleY and alpha,
 * while screenshot 2 gets a ScreenshotLambda that reads only its alpha. Image sizes come from
 * screenWidthDp in the current Configuration, and the three images are emitted inside one
 * container node in the order 1, 3, 2.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import android.content.res.Configuration
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.ui.graphics.q0
import androidx.compose.ui.platform.f0_2
import com.briroria.tappingsolution.R
import d0.t
import d0.u1_2
import handlers.UserActionHandler

/**
 * AnimatedVisibility content showing three stacked app screenshots. Each screenshot's graphics
 * layer follows animated values that are driven by an effect keyed on the visibility flag.
 */
class ScreenshotsContent(@JvmField val trialState: b1_2<Boolean>) : UserActionHandler {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // Only composer is used, and it must be an e0_2 for both casts; the Configuration read
        // through k supplies screenWidthDp.
        val composerHandle = composer as androidx.compose.runtime.j_2
        val composerImpl = composerHandle as e0_2
        val configuration = composerImpl.k(f0_2.a) as Configuration
        // Screenshots 1 and 3 take half of the screen width minus 64dp; screenshot 2 is 1.2 times that.
        val containerWidth = (configuration.screenWidthDp.toFloat() - 64) / 2
        // For a 360dp-wide screen, containerWidth is (360 - 64) / 2 = 148 and imageHeight is 148 ×
        // 1.2 = 177.6.
        val imageHeight = containerWidth * 1.2f
        val empty = androidx.compose.runtime.i_2.a

        // Each of the seven values is built from 0.0f only when its read returns the empty marker.
        // Every cast assumes the read at that point yields the value built there, so these reads
        // stay in this order.
        var screenshot1ScaleYSlot = composerImpl.M()
        if (screenshot1ScaleYSlot === empty) {
            screenshot1ScaleYSlot = androidx.compose.animation.core.c_2.a(0.0f)
            composerImpl.j0(screenshot1ScaleYSlot)
        }
        val screenshot1ScaleY = screenshot1ScaleYSlot as androidx.compose.animation.core.b_2<*, *>

        var screenshot3ScaleYSlot = composerImpl.M()
        if (screenshot3ScaleYSlot === empty) {
            screenshot3ScaleYSlot = androidx.compose.animation.core.c_2.a(0.0f)
            composerImpl.j0(screenshot3ScaleYSlot)
        }
        val screenshot3ScaleY = screenshot3ScaleYSlot as androidx.compose.animation.core.b_2<*, *>

        var screenshot1ScaleXSlot = composerImpl.M()
        if (screenshot1ScaleXSlot === empty) {
            screenshot1ScaleXSlot = androidx.compose.animation.core.c_2.a(0.0f)
            composerImpl.j0(screenshot1ScaleXSlot)
        }
        val screenshot1ScaleX = screenshot1ScaleXSlot as androidx.compose.animation.core.b_2<*, *>

        var screenshot3ScaleXSlot = composerImpl.M()
        if (screenshot3ScaleXSlot === empty) {
            screenshot3ScaleXSlot = androidx.compose.animation.core.c_2.a(0.0f)
            composerImpl.j0(screenshot3ScaleXSlot)
        }
        val screenshot3ScaleX = screenshot3ScaleXSlot as androidx.compose.animation.core.b_2<*, *>

        var screenshot1AlphaSlot = composerImpl.M()
        if (screenshot1AlphaSlot === empty) {
            screenshot1AlphaSlot = androidx.compose.animation.core.c_2.a(0.0f)
            composerImpl.j0(screenshot1AlphaSlot)
        }
        val screenshot1Alpha = screenshot1AlphaSlot as androidx.compose.animation.core.b_2<*, *>

        var screenshot3AlphaSlot = composerImpl.M()
        if (screenshot3AlphaSlot === empty) {
            screenshot3AlphaSlot = androidx.compose.animation.core.c_2.a(0.0f)
            composerImpl.j0(screenshot3AlphaSlot)
        }
        val screenshot3Alpha = screenshot3AlphaSlot as androidx.compose.animation.core.b_2<*, *>

        var screenshot2AlphaSlot = composerImpl.M()
        if (screenshot2AlphaSlot === empty) {
            screenshot2AlphaSlot = androidx.compose.animation.core.c_2.a(0.0f)
            composerImpl.j0(screenshot2AlphaSlot)
        }
        val screenshot2Alpha = screenshot2AlphaSlot as androidx.compose.animation.core.b_2<*, *>

        // Read before the effect call, so the key passed below is this pass's value of trialState.
        val isVisible = trialState.value
        // Kotlin's Boolean or does not short-circuit, so all seven i checks run on every pass, and
        // any one reporting a change rebuilds the effect object.
        val animationsChanged = composerImpl.i(screenshot2Alpha) or composerImpl.i(screenshot1ScaleY) or
            composerImpl.i(screenshot3ScaleY) or composerImpl.i(screenshot1ScaleX) or
            composerImpl.i(screenshot3ScaleX) or composerImpl.i(screenshot1Alpha) or
            composerImpl.i(screenshot3Alpha)
        var animationEffect = composerImpl.M()
        if (animationsChanged || animationEffect === empty) {
            // Arguments go in a fixed order: trialState, screenshot 2 alpha, both scaleY values,
            // both scaleX values, then the alpha values of screenshots 1 and 3. Swapping two of
            // them would drive the wrong screenshot.
            animationEffect = `OnboardingFreeTrialUpgradeScreenVariantKt$OnboardingFreeTrialUpgradeScreenVariant$2$1$1$1$1$1`(
                trialState, screenshot2Alpha, screenshot1ScaleY, screenshot3ScaleY, screenshot1ScaleX,
                screenshot3ScaleX, screenshot1Alpha, screenshot3Alpha, null
            )
            composerImpl.j0(animationEffect)
        }
        // Runs the screenshot animation effect, keyed on the visibility flag.
        androidx.compose.runtime.g_2.i(composerHandle, isVisible, animationEffect as Function2<*, *, *>)

        val modifierCompanion = androidx.compose.ui.l_2.a
        val containerModifier = d0.c_2.v(
            d0.c_2.x(u1_2.e(u1_2.d(modifierCompanion, 1.0f), 211f), 0.0f, 16f, 0.0f, 0.0f, 13),
            12f,
            0.0f,
            2
        )
        val boxMeasurePolicy = d0.o_2.d(androidx.compose.ui.b_2.a, false)
        // Same key-hash folding as in the screen: the high 32 bits of T xor its low 32 bits.
        val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.c(composerHandle, containerModifier)
        val nodeFactory = androidx.compose.ui.node.f_2.b
        composerImpl.c0()
        // Either l(nodeFactory) or m0() runs, and the same five updates follow on both paths.
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.g_2.M(composerHandle, boxMeasurePolicy, androidx.compose.ui.node.f_2.e)
        androidx.compose.runtime.g_2.M(composerHandle, localMap, androidx.compose.ui.node.f_2.d)
        androidx.compose.runtime.g_2.M(composerHandle, compositeKeyHash, androidx.compose.ui.node.f_2.f)
        androidx.compose.runtime.g_2.I(composerHandle, androidx.compose.ui.node.f_2.g)
        androidx.compose.runtime.g_2.M(composerHandle, materializedModifier, androidx.compose.ui.node.f_2.c)

        // First screenshot
        val screenshot1Painter = android.support.v4.media.session.b_2.E(R.drawable.screenshot_1, composerHandle, 0)
        // All three images share alignment b_2.e, the fill element u1_2.b and, further down,
        // contentScale n.b, so they sit on the same anchor within the container.
        val alignment = androidx.compose.ui.b_2.e
        val boxScope = t.a
        val screenshot1Sized = u1_2.m(boxScope.a(modifierCompanion, alignment), containerWidth)
        val fillElement = u1_2.b
        val screenshot1Filled = screenshot1Sized.w(fillElement)
        // The binder is rebuilt when any of screenshot 1's three values reports a change. It reads
        // them through d() each time the layer block runs, rather than holding fixed numbers.
        val screenshot1Changed = composerImpl.i(screenshot1ScaleX) or composerImpl.i(screenshot1ScaleY) or
            composerImpl.i(screenshot1Alpha)
        var screenshot1Layer = composerImpl.M()
        if (screenshot1Changed || screenshot1Layer === empty) {
            // Variant 1 here and variant 0 for screenshot 3 run the same branch in
            // GraphicsLayerBinder, so both screenshots also get the fixed 0.9 through k and l.
            screenshot1Layer = GraphicsLayerBinder(screenshot1ScaleX, screenshot1ScaleY, screenshot1Alpha, 1)
            composerImpl.j0(screenshot1Layer)
        }
        val screenshot1Modifier =
            androidx.compose.ui.graphics.f0_2.p(screenshot1Filled, screenshot1Layer as (q0) -> Unit)
        val contentScale = androidx.compose.ui.layout.n.b
        androidx.compose.foundation.i_2.b(
            screenshot1Painter, "Screenshot 1", screenshot1Modifier, null, contentScale, 0.0f, null,
            composerHandle, 24632, 104
        )

        // Second image drawn: screenshot 3
        val screenshot3Painter = android.support.v4.media.session.b_2.E(R.drawable.screenshot_3, composerHandle, 0)
        // Sized exactly like screenshot 1 from containerWidth; only the drawable and its three
        // animated values differ.
        val screenshot3Filled = u1_2.m(boxScope.a(modifierCompanion, alignment), containerWidth).w(fillElement)
        val screenshot3Changed = composerImpl.i(screenshot3ScaleX) or composerImpl.i(screenshot3ScaleY) or
            composerImpl.i(screenshot3Alpha)
        var screenshot3Layer = composerImpl.M()
        if (screenshot3Changed || screenshot3Layer === empty) {
            screenshot3Layer = GraphicsLayerBinder(screenshot3ScaleX, screenshot3ScaleY, screenshot3Alpha, 0)
            composerImpl.j0(screenshot3Layer)
        }
        androidx.compose.foundation.i_2.b(
            screenshot3Painter, "Screenshot 3",
            androidx.compose.ui.graphics.f0_2.p(screenshot3Filled, screenshot3Layer as (q0) -> Unit),
            null, contentScale, 0.0f, null, composerHandle, 24632, 104
        )

        // Third image drawn: screenshot 2, only its alpha is animated
        val screenshot2Painter = android.support.v4.media.session.b_2.E(R.drawable.screenshot_2, composerHandle, 0)
        // Uses imageHeight, 1.2 times containerWidth, so on a 360dp screen this image gets 177.6
        // against 148 for the other two.
        val screenshot2Filled = u1_2.m(boxScope.a(modifierCompanion, alignment), imageHeight).w(fillElement)
        val screenshot2Changed = composerImpl.i(screenshot2Alpha)
        var screenshot2Layer = composerImpl.M()
        if (screenshot2Changed || screenshot2Layer === empty) {
            // ScreenshotLambda variant 0 sets only c from screenshot2Alpha, so this image gets
            // none of the scale values and no 0.9 through k and l.
            screenshot2Layer = ScreenshotLambda(screenshot2Alpha, 0)
            composerImpl.j0(screenshot2Layer)
        }
        androidx.compose.foundation.i_2.b(
            screenshot2Painter, "Screenshot 2",
            androidx.compose.ui.graphics.f0_2.p(screenshot2Filled, screenshot2Layer as (q0) -> Unit),
            null, contentScale, 0.0f, null, composerHandle, 24632, 104
        )
        composerImpl.q(true)
        return Unit
    }
}
