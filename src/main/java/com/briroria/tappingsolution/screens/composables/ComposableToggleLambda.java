/*
 * Makes a stored AppComposables.ToggleItem call again each time invoke runs with a new Composer,
 * passing two booleans, an AnnotatedString, a float, a modifier and a click action in that order.
 * The changed flags get bit 0 set and pass through Q; the default flags pass unchanged.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableToggleLambda implements Function2 {
    public final boolean enabled;
    public final boolean selected;
    /**
     * Holds an AnnotatedString despite its name, and it is passed as ToggleItem's third argument.
     */
    public final androidx.compose.ui.text.AnnotatedString interactionSource;
    public final float elevation;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * enabled and selected are adjacent booleans, so a caller that swaps them gets no compile
     * error, only a different toggle state.
     */
    public ComposableToggleLambda(boolean enabled, boolean selected, androidx.compose.ui.text.AnnotatedString interactionSource,
                                  float elevation, Modifier modifier, Function0 onClick, int changedFlags, int defaultFlags) {
        this.enabled = enabled;
        this.selected = selected;
        this.interactionSource = interactionSource;
        this.elevation = elevation;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = androidx.compose.runtime.g_2.Q(this.changedFlags | 1);
        // The Composer is passed after the six stored values and before the two flag words.
        AppComposables.ToggleItem(this.enabled, this.selected, this.interactionSource, this.elevation, this.modifier, this.onClick, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
