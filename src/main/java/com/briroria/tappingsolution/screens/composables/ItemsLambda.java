/*
 * Defers an AppComposables.ItemsRow call over a list. When Compose invokes it, the modifier, int
 * spacing, float horizontal padding and per-item Function2 are passed through unchanged.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemsLambda implements Function2 {
    public final List items;
    public final Modifier modifier;
    public final int spacing;
    public final float horizontalPadding;
    public final kotlin.jvm.functions.Function2 itemContent;

    public ItemsLambda(List items, Modifier modifier, int spacing, float horizontalPadding,
            kotlin.jvm.functions.Function2 itemContent, int changed) {
        this.items = items;
        this.modifier = modifier;
        this.spacing = spacing;
        this.horizontalPadding = horizontalPadding;
        this.itemContent = itemContent;
    }

    /**
     * The second argument must be a Number, or the cast throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags come from a fixed constant passed through Q, not from the changed constructor
        // argument.
        AppComposables.ItemsRow(this.items, this.modifier, this.spacing, this.horizontalPadding, this.itemContent,
                composer, androidx.compose.runtime.g_2.Q(28081));
        return Unit.INSTANCE;
    }
}
