/*
 * Stores the arguments of one AppComposables.ClickableLabel call so the same call can be made
 * again each time invoke runs with a new Composer. Only the changed flags are altered on the way:
 * bit 0 is set and the result passes through Q, while the default flags are passed as stored.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs ClickableLabel with the captured arguments. The first argument must be a Composer, and the
 * second a non-null Integer whose value is unused.
 */
public final class ComposableClickLambda implements Function2 {
    /**
     * The first five fields are passed to ClickableLabel in the order declared here, followed by
     * the Composer and the two flag words.
     */
    public final Modifier modifier;
    public final String text;
    public final int textColor;
    public final long containerColor;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableClickLambda(Modifier modifier, String text, int textColor,
                                 long containerColor, Function0 onClick, int changedFlags,
                                 int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.textColor = textColor;
        this.containerColor = containerColor;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 before Q makes the input independent of the stored bit 0; for example,
        // stored flags of 6 and of 7 both reach Q as 7.
        int updatedFlags = androidx.compose.runtime.g_2.Q(this.changedFlags | 1);
        AppComposables.ClickableLabel(this.modifier, this.text, this.textColor, this.containerColor, this.onClick, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
