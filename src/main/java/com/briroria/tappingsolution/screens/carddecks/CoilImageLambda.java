/*
 * Draws a captured painter to fill the available space, in one of two ways picked by variant.
 * Variant 0 draws it directly over a base modifier built by foundation.i_2.f; any other value
 * first builds a layout node with a box measure policy and draws the painter as its content. Both
 * paths check the integer flags first and call S on the composer instead when the check fails.
 */
package com.briroria.tappingsolution.screens.carddecks;

import layout.BoxLayouts;
import layout.ModifierUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CoilImageLambda implements Function2 {
    public final int variant;
    public final coil.compose.k_2 painter;

    public CoilImageLambda(coil.compose.k_2 painter, int rawValue) {
        this.variant = rawValue;
        this.painter = painter;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int intValue = (Integer) arg2;
                // Only the pattern 2 in the two low bits turns drawing off: flags 6 (binary 110)
                // give false, flags 7 give true.
                boolean shouldRun = (intValue & 3) != 2;
                int groupKey = intValue & 1;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                if (composerImpl.P(groupKey, shouldRun)) {
                    androidx.compose.ui.o_2 modifier = androidx.compose.foundation.i_2.f(androidx.compose.ui.l_2.a, androidx.compose.ui.graphics.x_2.h, androidx.compose.ui.graphics.f0_2.b);
                    // A fraction of 1.0f asks for the full available width and height.
                    androidx.compose.ui.o_2 imageModifier = ModifierUtils.fillMaxSize(modifier, 1.0f);
                    androidx.compose.foundation.i_2.b(this.painter, null, imageModifier, null, null, 0.0f, null, composer, 432, 120);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) arg1;
                int intValue2 = (Integer) arg2;
                boolean shouldRun2 = true;
                if ((intValue2 & 3) == 2) {
                    shouldRun2 = false;
                }
                androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer2;
                if (composerImpl2.P(intValue2 & 1, shouldRun2)) {
                    androidx.compose.ui.o_2 modifier2 = ModifierUtils.fillMaxSize(androidx.compose.ui.l_2.a, 1.0f);
                    androidx.compose.ui.layout.u0_2 boxMeasurePolicy = BoxLayouts.boxMeasurePolicy(androidx.compose.ui.b_2.a, false);
                    // Long.hashCode folds the 64-bit value into an int as (int)(v ^ (v >>> 32));
                    // for example 0x100000002 gives 3.
                    int compositeKeyHash = Long.hashCode(composerImpl2.T);
                    androidx.compose.runtime.o1_2 composition = composerImpl2.m();
                    androidx.compose.ui.o_2 materializedModifier = androidx.compose.ui.a_2.c(composer2, modifier2);
                    androidx.compose.ui.node.g_2.L.getClass();
                    Function0 factory = androidx.compose.ui.node.f_2.b;
                    // After c0, S picks the path: when it is true the node is created through
                    // factory with l, otherwise m0 is called, and the setter calls below run in
                    // both cases.
                    composerImpl2.c0();
                    if (composerImpl2.S) {
                        composerImpl2.l(factory);
                    } else {
                        composerImpl2.m0();
                    }
                    // Measure policy, composition, key hash, the g slot and the materialized
                    // modifier are applied in this order before the painter is drawn.
                    androidx.compose.runtime.g_2.M(composer2, boxMeasurePolicy, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.g_2.M(composer2, composition, androidx.compose.ui.node.f_2.d);
                    androidx.compose.runtime.g_2.M(composer2, compositeKeyHash, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.g_2.I(composer2, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.g_2.M(composer2, materializedModifier, androidx.compose.ui.node.f_2.c);
                    androidx.compose.ui.o_2 painterModifier = ModifierUtils.fillMaxSize(androidx.compose.ui.l_2.a, 1.0f);
                    androidx.compose.foundation.i_2.b(this.painter, null, painterModifier, null, null, 0.0f, null, composer2, 432, 120);
                    // q(true) follows the image call, keeping the image between the node setup
                    // above and this call.
                    composerImpl2.q(true);
                } else {
                    composerImpl2.S();
                }
                return Unit.INSTANCE;
        }
    }
}
