/*
 * Wraps three composable calls behind one two-argument function chosen by kind. Kinds 0 and 1 are
 * built with a modifier and forward $errorColor, $isError and that modifier to AnimatedCheckMark.
 * Kind 2 is built with a Function1 and loads the customize_settings_icon drawable through E. It
 * passes that drawable, the text "Settings icon", a size-24 modifier whose f_2.a value depends on
 * $isError, and $errorColor to v2_2.a.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial;

import androidx.compose.animation.core.d1_2;
import androidx.compose.material3.v2_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.ui.layout.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.ModifierUtils;

public final class TriggeredFreeTrialIconLambda implements Function2 {
    public final int kind;
    public final long $errorColor;
    public final boolean $isError;
    /**
     * Holds an o_2 for kinds 0 and 1 and a Function1 for kind 2; invoke casts it to match, so a
     * mismatch throws ClassCastException.
     */
    public final Object $content;

    public TriggeredFreeTrialIconLambda(long j, boolean z, androidx.compose.ui.o_2 modifier, int i, int i2) {
        this.kind = i2;
        this.$errorColor = j;
        this.$isError = z;
        this.$content = modifier;
    }

    /**
     * This constructor always sets kind to 2, so it only feeds the settings icon branch.
     */
    public TriggeredFreeTrialIconLambda(boolean z, Function1 function1, long j) {
        this.kind = 2;
        this.$isError = z;
        this.$content = function1;
        this.$errorColor = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                int flags = androidx.compose.runtime.g_2.Q(1);
                TriggeredFreeTrialUpgradeRedesignKt.AnimatedCheckMark(this.$errorColor, this.$isError, (androidx.compose.ui.o_2) this.$content, composer, flags);
                return Unit.a;
            case 1:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                int flags2 = androidx.compose.runtime.g_2.Q(1);
                TriggeredFreeTrialUpgradeRedesignKt.AnimatedCheckMark(this.$errorColor, this.$isError, (androidx.compose.ui.o_2) this.$content, composer2, flags2);
                return Unit.a;
            default:
                androidx.compose.runtime.j_2 composer3 = (androidx.compose.runtime.j_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // Worked cases: an int of 2 gives z false and i 0; 3 gives z true and i 1; 0 gives
                // z true and i 0.
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                e0_2 composerImpl = (e0_2) composer3;
                // When P returns true the icon call runs; otherwise S() is called in its place.
                if (composerImpl.P(i, z)) {
                    Function1 function1 = (Function1) this.$content;
                    // The second argument to f_2.a is 1.0f when $isError is true and 0.35f when it
                    // is false.
                    androidx.compose.ui.o_2 alphaModifier = androidx.compose.ui.draw.f_2.a(ModifierUtils.size(androidx.compose.ui.l_2.a, 24), this.$isError ? 1.0f : 0.35f);
                    boolean changed = composerImpl.g(function1);
                    Object remembered = composerImpl.M();
                    // A new d1_2 wrapping function1 is built and handed to j0 only when g returns
                    // true for function1 or M returns i_2.a; otherwise the object from M is used
                    // as is.
                    if (changed || remembered == androidx.compose.runtime.i_2.a) {
                        remembered = new d1_2(6, function1);
                        composerImpl.j0(remembered);
                    }
                    androidx.compose.ui.o_2 iconModifier = a0_2.m(alphaModifier, (Function1) remembered);
                    v2_2.a(android.support.v4.media.session.b_2.E(com.briroria.tappingsolution.R.drawable.customize_settings_icon, composer3, 0), "Settings icon", iconModifier, this.$errorColor, composer3, 56, 0);
                } else {
                    composerImpl.S();
                }
                return Unit.a;
        }
    }
}
