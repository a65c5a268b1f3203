/*
 * Holds a modifier, text, text colour, content alignment and click action for
 * AppComposables.LabeledButton, and passes them back to it each time invoke runs, together with
 * the received Composer. The changed flags get bit 0 set before going through Q, and the default
 * flags go through untouched.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRecomposeAction implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final int textColor;
    public final Alignment contentAlignment;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameter order must match the field order used in invoke; textColor and the two flag words
     * are all ints, so swapping them compiles without error.
     */
    public ComposableRecomposeAction(Modifier modifier, String text, int textColor, Alignment contentAlignment, Function0 onClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.textColor = textColor;
        this.contentAlignment = contentAlignment;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, stored changed flags of 0 reach Q as 1, while defaultFlags reach
        // LabeledButton exactly as given to the constructor.
        int updatedFlags = androidx.compose.runtime.g_2.Q(this.changedFlags | 1);
        AppComposables.LabeledButton(this.modifier, this.text, this.textColor, this.contentAlignment, this.onClick, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
