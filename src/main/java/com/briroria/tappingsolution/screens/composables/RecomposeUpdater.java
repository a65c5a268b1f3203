/*
 * Holds the twelve value arguments of an AppComposables.SwitchRow call along with three flag
 * words, and passes them back to SwitchRow each time invoke runs with the received Composer. The
 * changed bits are split across two words: only the first word gets bit 0 set before going through
 * Q. The second word goes through Q as stored, and the default flags are passed untouched.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import w1.m0_2;

public final class RecomposeUpdater implements Function2 {
    public final long color;
    public final Function0 onClick;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;
    public final Modifier modifier;
    public final float paddingStart;
    public final float paddingEnd;
    public final androidx.compose.ui.graphics.Brush brush;
    public final String label;
    /**
     * Holds PaddingValues despite its name, and it is passed as SwitchRow's sixth argument, right
     * after label.
     */
    public final PaddingValues textStyle;
    /**
     * Holds a TextStyle, passed as SwitchRow's eighth argument, after color.
     */
    public final androidx.compose.ui.text.TextStyle fontSettings;
    public final boolean enabled;
    public final float alpha;
    /**
     * A three-argument function passed as SwitchRow's eleventh argument, just before onClick.
     */
    public final Function3 shape;

    /**
     * Parameter order differs from the field declaration order, since color is seventh here.
     * Callers must follow this list, where the three floats and the three trailing ints are easy
     * to swap without a compile error.
     */
    public RecomposeUpdater(Modifier modifier, float paddingStart,
                            float paddingEnd, androidx.compose.ui.graphics.Brush brush,
                            String label, PaddingValues textStyle,
                            long color, androidx.compose.ui.text.TextStyle fontSettings,
                            boolean enabled, float alpha,
                            Function3 shape, Function0 onClick,
                            int changedFlags, int changedFlags1,
                            int defaultFlags) {
        this.modifier = modifier;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.brush = brush;
        this.label = label;
        this.textStyle = textStyle;
        this.color = color;
        this.fontSettings = fontSettings;
        this.enabled = enabled;
        this.alpha = alpha;
        this.shape = shape;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A first argument that is not a Composer fails here with ClassCastException before any flags
        // are computed.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on only in the first word; for example, a stored changedFlags of 0
        // reaches Q as 1.
        int updatedFlags = androidx.compose.runtime.g_2.Q(this.changedFlags | 1);
        // The second word gets no extra bit, so a stored changedFlags1 of 0 reaches Q as 0.
        int updatedFlags1 = androidx.compose.runtime.g_2.Q(this.changedFlags1);
        int i = this.defaultFlags;
        AppComposables.SwitchRow(this.modifier, this.paddingStart, this.paddingEnd, this.brush, this.label, this.textStyle, this.color, this.fontSettings, this.enabled, this.alpha, this.shape, this.onClick, composer, updatedFlags, updatedFlags1, i);
        return Unit.INSTANCE;
    }
}
