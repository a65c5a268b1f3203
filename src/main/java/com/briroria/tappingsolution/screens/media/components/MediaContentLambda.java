package com.briroria.tappingsolution.screens.media.components;

/* held out until X2 (imports of the held-out tooltip body)
import androidx.compose.animation.core.o1_2;
import androidx.compose.material3.q0;
import androidx.compose.material3.r0_2;
*/
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
/* held out until X2 (imports of the held-out tooltip body)
import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.runtime.z0_2;
*/
import androidx.compose.ui.Modifier;

/* held out until X2 (imports of the held-out tooltip body)
import d0.u1_2;
*/

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One class serves two lambdas. The constructor fixes variant, and captured holds the content
 * lambda for variant 0 and a Modifier for variant 1.
 */
public final class MediaContentLambda implements Function2 {

    // 0 draws the content column, 1 recomposes the modifier-based composable.
    public final int variant;

    public final float value;

    public final Object captured;

    /* held out until X2 (the constructor of the tooltip body: only AnimatedDialogContent builds it, which stays out by rule 2; o1_2, material3.b0_2, d0.w_2 exist nowhere)
    public MediaContentLambda(float value, androidx.compose.runtime.internal.a_2 content) {
        this.variant = 0;
        this.value = value;
        this.captured = content;
    }
    */

    /**
     * The changed argument is not stored. Variant 1 always passes flags built from 49.
     */
    public MediaContentLambda(Modifier modifier, float value, int changed) {
        this.variant = 1;
        this.captured = modifier;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            /* held out until X2 (the tooltip body, variant 0: its constructor is held, see above)
            case 0:
                androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) this.captured;
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    // The state holder and the callback occupy consecutive remembered slots. Keep
                    // them in this order, or a later composition will cast one stored object to
                    // the other's type.
                    Object rememberedState = composerImpl.M();
                    androidx.compose.runtime.d_2 empty = androidx.compose.runtime.i_2.a;
                    // The holder is created only while its slot is empty, so the same floatState
                    // survives recompositions.
                    if (rememberedState == empty) {
                        rememberedState = new h1_2(0);
                        composerImpl.j0(rememberedState);
                    }
                    z0_2 floatState = (z0_2) rememberedState;
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier widthModifier = u1_2.d(companion, 0.8f);
                    float value = this.value;
                    // The callback is rebuilt whenever value changes, so it always pairs the
                    // current value with the same floatState. Without the check, a stale value
                    // would stay captured.
                    boolean valueChanged = composerImpl.d(value);
                    Object rememberedCallback = composerImpl.M();
                    if (valueChanged || rememberedCallback == empty) {
                        rememberedCallback = new o1_2(value, floatState, 1);
                        composerImpl.j0(rememberedCallback);
                    }
                    Modifier layoutModifier = androidx.compose.ui.layout.a0_2.m(widthModifier, (Function1) rememberedCallback);
                    androidx.compose.ui.g_2 alignment = androidx.compose.ui.b_2.m;
                    d0.w_2 measurePolicy = d0.v_2.a(d0.i_2.c, alignment, composer, 48);
                    int compoundKeyHash = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.o1_2 localMap = composerImpl.m();
                    Modifier materialized = androidx.compose.ui.a_2.c(composer, layoutModifier);
                    androidx.compose.ui.node.g_2.L.getClass();
                    Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
                    composerImpl.c0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.m0();
                    }
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d);
                    androidx.compose.runtime.g_2.M(composer, compoundKeyHash, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c);
                    // padding feeds both the padded modifier and two TriangleShape arguments, so
                    // changing it changes both the spacing and the shape.
                    float padding = 16;
                    Modifier paddedModifier = d0.c_2.x(companion, 0, 0.0f, 72, padding, 2);
                    TriangleShape triangleShape = new TriangleShape(8, padding, padding);
                    u2_2 colorSchemeLocal = r0_2.a;
                    androidx.compose.material3.b0_2 colors = androidx.compose.material3.z_2.s((q0) composerImpl.k(colorSchemeLocal));
                    androidx.compose.material3.z_2.c(paddedModifier, triangleShape, colors.a(((q0) composerImpl.k(colorSchemeLocal)).p, ((q0) composerImpl.k(colorSchemeLocal)).q, colors.c, colors.d), androidx.compose.material3.z_2.p(62, 2), content, composer, 6, 16);
                    composerImpl.q(true);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            */
            default:
                Modifier modifier = (Modifier) this.captured;
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // The flags are built from the fixed 49, not from the changed value passed to
                // invoke.
                int changedFlags = androidx.compose.runtime.g_2.Q(49);
                app.composables.lambdas.DialogsKt.showSpacer(modifier, this.value, composer2, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
