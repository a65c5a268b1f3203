/*
 * Defers an AppComposables.ToggleIcon call with a checked flag, a change callback, a modifier and
 * a tint. Unlike SwitchLambda it keeps no defaults mask, so only one flags word is passed.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final boolean checked;
    public final Function0 onCheckedChange;
    public final Modifier modifier;
    /**
     * Packed Compose Color value.
     */
    public final long tint;
    public final int changed;

    public ToggleLambda(boolean checked, Function0 onCheckedChange, Modifier modifier, long tint, int changed) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // changed goes through Q with bit 0 set, so 0 becomes 1.
        AppComposables.ToggleIcon(this.checked, this.onCheckedChange, this.modifier, this.tint, composer,
                androidx.compose.runtime.g_2.Q(this.changed | 1));
        return Unit.INSTANCE;
    }
}
