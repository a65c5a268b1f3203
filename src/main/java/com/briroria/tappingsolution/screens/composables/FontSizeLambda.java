/*
 * Captures every argument of an AppComposables.AutoSizeAnnotatedText call so Compose can replay it
 * as a Function2 taking a Composer and a Number. The constructor copies each field unchanged.
 * invoke forwards them in the same order, adding the Composer and two flags words built from
 * changed and changed1.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FontSizeLambda implements Function2 {
    public final AnnotatedString text;
    /**
     * Bounds for the sizing, already checked by FontSizeRange's constructor to have min below max.
     */
    public final FontSizeRange sizeRange;
    public final Modifier modifier;
    /**
     * Color and the TextUnit fields are held as packed long values, the unboxed form of Compose's
     * Color and TextUnit.
     */
    public final long color;
    public final FontFamily font;
    public final long fontSize;
    public final long letterSpacing;
    public final int maxLines;
    public final boolean enabled;
    public final int overflow;
    public final TextStyle style;
    public final int changed;
    public final int changed1;

    public FontSizeLambda(AnnotatedString text, FontSizeRange sizeRange, Modifier modifier, long color, FontFamily font,
            long fontSize, long letterSpacing, int maxLines, boolean enabled, int overflow, TextStyle style,
            int changed, int changed1) {
        this.text = text;
        this.sizeRange = sizeRange;
        this.modifier = modifier;
        this.color = color;
        this.font = font;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.overflow = overflow;
        this.style = style;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Composer cast and the Number cast both throw ClassCastException if Compose passes
        // other types.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only changed gets bit 0 set before Q; changed1 goes through as stored. So changed 6
        // yields 7, while changed1 6 stays 6.
        int flags = androidx.compose.runtime.g_2.Q(this.changed | 1);
        int flags1 = androidx.compose.runtime.g_2.Q(this.changed1);
        AppComposables.AutoSizeAnnotatedText(this.text, this.sizeRange, this.modifier, this.color, this.font,
                this.fontSize, this.letterSpacing, this.maxLines, this.enabled, this.overflow, this.style, composer,
                flags, flags1);
        return Unit.INSTANCE;
    }
}
