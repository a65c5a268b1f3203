/*
 * Makes one of two list composable calls again with a stored list and item-content function.
 * Variant 0 calls AppComposables.ListContent, and any other variant calls
 * AppComposables.ListItems. Both branches take the Composer from invoke and a flag value produced
 * by passing the constant 1 through Q.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final int variant;
    public final List items;
    public final Function1 itemContent;

    public ListContentLambda(List items, Function1 itemContent, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only 0 selects ListContent; 1, -1 or any other value goes to ListItems.
        switch (variant) {
            case 0:
                // The flags come from the fixed constant 1 and not from any field, so every invoke
                // passes the same value.
                int updatedFlags = androidx.compose.runtime.g_2.Q(1);
                AppComposables.ListContent(this.items, this.itemContent, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = androidx.compose.runtime.g_2.Q(1);
                AppComposables.ListItems(this.items, this.itemContent, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
