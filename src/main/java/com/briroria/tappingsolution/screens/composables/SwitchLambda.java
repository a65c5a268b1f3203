/*
 * Defers an AppComposables.SwitchIcon call with a checked flag, a change callback, a modifier and
 * a tint. It passes a flags word made from changed with bit 0 set, plus the defaults mask
 * unchanged.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    public final boolean checked;
    /**
     * A Function0, so the callback receives no new value. It is passed to SwitchIcon as is.
     */
    public final Function0 onCheckedChange;
    public final Modifier modifier;
    /**
     * Packed Compose Color value.
     */
    public final long tint;
    public final int changed;
    public final int defaults;

    public SwitchLambda(boolean checked, Function0 onCheckedChange, Modifier modifier, long tint, int changed,
            int defaults) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // For changed 0 the value given to Q is 1.
        AppComposables.SwitchIcon(this.checked, this.onCheckedChange, this.modifier, this.tint, composer,
                androidx.compose.runtime.g_2.Q(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
