/*
 * Keeps three composable-lambda wrappers in static fields, each wrapping a ContentLambda or
 * LambdaDispatcher with a fixed key, and defines DisplayContent. DisplayContent folds whether its
 * modifier changed into a flag word, then either runs its node-building steps or calls S(), and
 * finally gives the scope returned by s(), when there is one, a y6_2 built from the same modifier
 * and flags.
 */
package com.briroria.tappingsolution.managers;

import androidx.compose.material3.g4_2;
import androidx.compose.material3.y6_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.ui.layout.u0_2;

import app.compose.content.ContentLambda;
import app.lambda.LambdaDispatcher;

import d0.u1_2;

import kotlin.jvm.functions.Function0;

/**
 * Holds the composable lambdas of this package and a full-size box composable.
 */
public abstract class ComposableLambdas {
    public static final androidx.compose.runtime.internal.a_2 lambdaOne = new androidx.compose.runtime.internal.a_2(new ContentLambda(1), -1352830875, false);

    public static final androidx.compose.runtime.internal.a_2 lambdaTwo = new androidx.compose.runtime.internal.a_2(new LambdaDispatcher(28, (byte) 0), 1176713140, false);

    public static final androidx.compose.runtime.internal.a_2 lambdaThree = new androidx.compose.runtime.internal.a_2(new LambdaDispatcher(29, (byte) 0), 1072181950, false);

    static {
        new androidx.compose.runtime.internal.a_2(new ContentLambda(2), 446984407, false);
    }

    public static final int stableFlagD = 0;
    public static final int stableFlagE = 0;

    public static final void DisplayContent(androidx.compose.ui.o_2 modifier, androidx.compose.runtime.j_2 composer, int changedFlags) {
        e0_2 changed = (e0_2) composer;
        changed.a0(305149559);
        // Bit 4 is set when g reports the modifier changed and bit 2 otherwise, then the caller's
        // flags are ORed in; with changedFlags 0, a changed modifier gives i = 4 and an unchanged
        // one gives i = 2.
        int i = (changed.g(modifier) ? 4 : 2) | changedFlags;

        // P gets the low bit of i and whether the two low bits differ from 2; for i = 2, i & 3 is
        // 2 so the second argument is false, while i = 4 gives true.
        if (changed.P(i & 1, (i & 3) != 2)) {
            androidx.compose.ui.o_2 sizedModifier = u1_2.c(modifier, 1.0F);
            u0_2 maybeCachedBoxMeasurePolicy = d0.o_2.d(androidx.compose.ui.b_2.e, false);
            // Long.hashCode folds the 64-bit T into an int by XORing its high and low halves.
            int compoundKeyHash = Long.hashCode(changed.T);
            o1_2 localMap = changed.m();
            androidx.compose.ui.o_2 materializedModifier = androidx.compose.ui.a_2.c(changed, sizedModifier);
            androidx.compose.ui.node.g_2.L.getClass();
            Function0 function0 = androidx.compose.ui.node.f_2.b;
            changed.c0();
            // The S flag picks between handing function0 from f_2.b to l and calling m0; either
            // way the five g_2 writes below follow.
            if (changed.S) {
                changed.l(function0);
            } else {
                changed.m0();
            }
            androidx.compose.runtime.g_2.M(changed, maybeCachedBoxMeasurePolicy, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.g_2.M(changed, localMap, androidx.compose.ui.node.f_2.d);
            androidx.compose.runtime.g_2.M(changed, compoundKeyHash, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.g_2.I(changed, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.g_2.M(changed, materializedModifier, androidx.compose.ui.node.f_2.c);
            g4_2.a(null, 0L, 0.0F, 0L, 0, 0.0F, changed, 0, 63);
            changed.q(true);
        } else {
            changed.S();
        }
        androidx.compose.runtime.u1_2 scope = changed.s();
        if (scope != null) {
            scope.d = new y6_2(modifier, changedFlags, 1);

        }
    }
}
