/*
 * Makes a stored AppComposables.IndexedItem call again with the Composer given to invoke, passing
 * the modifier, count, index and colour unchanged. This type carries only one flag word and no
 * default flags.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableIndexLambda implements Function2 {
    public final Modifier modifier;
    public final int count;
    public final int index;
    public final long color;
    public final int changedFlags;

    public ComposableIndexLambda(Modifier modifier, int count, int index, long color, int changedFlags) {
        this.modifier = modifier;
        this.count = count;
        this.index = index;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The second argument has already been cast to Integer, so a null fails with
        // NullPointerException and any other type fails with ClassCastException, both before
        // IndexedItem runs.
        int updatedFlags = androidx.compose.runtime.g_2.Q(this.changedFlags | 1);
        AppComposables.IndexedItem(this.modifier, this.count, this.index, this.color, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
