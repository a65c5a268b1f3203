/*
 * Emits a row layout of mini player controls inside a Compose lambda. When the composer does not
 * skip, one layout node is built for the row, with vertically centered alignment. Into it go the
 * play/pause controls, the time display and a weighted box node holding the progress slider. Each
 * node follows the same order: measure policy, key hash and local map read, modifier materialized,
 * node opened with c0, created or reused, setters applied, children emitted, then closed with
 * q(true).
 */
package com.briroria.tappingsolution.screens.miniplayer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.o1_2;
import androidx.compose.ui.layout.u0_2;
import androidx.compose.ui.o_2;

import d0.p1_2;
import d0.q1;
import d0.u1_2;
import d0.v0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MiniPlayerRowLambda implements Function2 {
    public final Function0 onNextClick;
    public final Function0 onPlayPauseClick;
    public final Function0 onPreviousClick;
    public final boolean isLoading;
    public final boolean isPlaying;
    public final Function1 onSeek;
    public final long startColor;
    public final long endColor;
    public final MiniPlayerStyle style;
    public final float progress;
    public final Function1 onClose;

    public MiniPlayerRowLambda(boolean isPlaying, boolean isLoading, Function0 function0, Function0 function02, Function0 function03, long startColor, long endColor, MiniPlayerStyle style, float progress, Function1 function1, Function1 function12) {
        this.isPlaying = isPlaying;
        this.isLoading = isLoading;
        this.onPreviousClick = function0;
        this.onPlayPauseClick = function02;
        this.onNextClick = function03;
        this.startColor = startColor;
        this.endColor = endColor;
        this.style = style;
        this.progress = progress;
        this.onSeek = function1;
        this.onClose = function12;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The second argument must be an Integer change mask.
        int it = (Integer) changed;
        // Only the value 2 in the low two bits turns shouldRun off. For example, mask 2 gives 2&3
        // = 2, so shouldRun is false, and mask 3 gives 3, so it is true.
        boolean shouldRun = (it & 3) != 2;
        int skipBit = it & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        androidx.compose.ui.node.m applier = composerImpl.a;
        // When P returns false, the else branch calls S instead and nothing is emitted.
        if (composerImpl.P(skipBit, shouldRun)) {
            // Row: play controls, time display and a weighted box holding the progress slider
            o_2 rowModifier = d0.c_2.v(u1_2.d(androidx.compose.ui.l_2.a, 1.0F), 8, 0.0F, 2);
            androidx.compose.ui.h_2 centerVertically = androidx.compose.ui.b_2.k;
            q1 measurePolicy = p1_2.a(d0.i_2.a, centerVertically, composer, 48);
            // This hash of the composer's T key is later stored on the row node through
            // setCompositeKeyHash.
            int currentCompositeKeyHash = Long.hashCode(composerImpl.T);
            o1_2 currentCompositionLocalMap = composerImpl.m();
            o_2 materializedModifier = androidx.compose.ui.a_2.c(composer, rowModifier);
            Function0 constructor = androidx.compose.ui.node.f_2.b;
            composerImpl.c0();
            // When the S flag is set, l builds a new node from the constructor; otherwise m0 is
            // called for the existing node.
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.m0();
            }
            Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.e;
            // Measure policy, local map, key hash, the attach hook and the modifier are applied in
            // this order, and the box node below repeats the same order.
            androidx.compose.runtime.g_2.M(composer, measurePolicy, setMeasurePolicy);
            Function2 setCompositionLocalMap = androidx.compose.ui.node.f_2.d;
            androidx.compose.runtime.g_2.M(composer, currentCompositionLocalMap, setCompositionLocalMap);
            Integer boxedKeyHash = currentCompositeKeyHash;
            Function2 setCompositeKeyHash = androidx.compose.ui.node.f_2.f;
            androidx.compose.runtime.g_2.M(composer, boxedKeyHash, setCompositeKeyHash);
            Function1 applyOnAttach = androidx.compose.ui.node.f_2.g;
            androidx.compose.runtime.g_2.I(composer, applyOnAttach);
            Function2 setModifier = androidx.compose.ui.node.f_2.c;
            androidx.compose.runtime.g_2.M(composer, materializedModifier, setModifier);
            // Children emitted from here until the closing q(true) belong to the row node, in
            // emission order.
            MiniPlayerKt.playPauseButton(this.isPlaying, this.isLoading, this.onPreviousClick, this.onPlayPauseClick, this.onNextClick, composer, 0);
            long startColor = this.startColor;
            long endColor = this.endColor;
            MiniPlayerKt.timeDisplay(startColor, endColor, composer, 0);
            // The weight is the constant 1.0, which is above zero, so the error call is not
            // reached.
            if (!(1.0F > 0.0)) {
                e0.a_2.a("invalid weight; must be greater than zero");
            }
            // The box's only modifier is this element with weight 1 and a true flag.
            v0_2 weightModifier = new v0_2(1.0F, true);
            u0_2 boxMeasurePolicy = d0.o_2.d(androidx.compose.ui.b_2.a, false);
            int currentCompositeKeyHash2 = Long.hashCode(composerImpl.T);
            o1_2 currentCompositionLocalMap2 = composerImpl.m();
            o_2 materializedModifier2 = androidx.compose.ui.a_2.c(composer, weightModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.m0();
            }
            androidx.compose.runtime.g_2.M(composer, boxMeasurePolicy, setMeasurePolicy);
            androidx.compose.runtime.g_2.M(composer, currentCompositionLocalMap2, setCompositionLocalMap);
            // b_2.m applies the key hash and the attach hook in one call, the two steps the row
            // performs separately.
            com.algolia.client.model.abtestingv3.b_2.m(currentCompositeKeyHash2, composer, setCompositeKeyHash, composer, applyOnAttach);
            androidx.compose.runtime.g_2.M(composer, materializedModifier2, setModifier);
            // The slider is the box's only child, and it reuses the color locals read for
            // timeDisplay.
            MiniPlayerKt.progressSlider(startColor, endColor, this.style, this.progress, this.onSeek, this.onClose, composer, 0);
            // The first q(true) closes the box node and the second closes the row, matching the
            // two c0 calls.
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
