/*
 * Holds the arguments of an AppComposables.SliderRow call and makes that call again each time
 * invoke runs with the supplied Composer. The changed flags pass through Q after bit 0 is set, and
 * the default flags go through as stored.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSliderLambda implements Function2 {
    public final Modifier modifier;
    public final float fraction;
    public final long color;
    public final boolean enabled;
    public final long trackColor;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * color and trackColor are both long values, so swapping them at the call site compiles but
     * changes which colour SliderRow receives.
     */
    public ComposableSliderLambda(Modifier modifier, float fraction, long color, boolean enabled, long trackColor, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.fraction = fraction;
        this.color = color;
        this.enabled = enabled;
        this.trackColor = trackColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = androidx.compose.runtime.g_2.Q(this.changedFlags | 1);
        // fraction and enabled are passed exactly as stored; nothing here clamps the fraction or
        // checks it against a range.
        AppComposables.SliderRow(this.modifier, this.fraction, this.color, this.enabled, this.trackColor, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
