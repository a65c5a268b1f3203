/*
 * Holds the arguments of an AppComposables.LabeledSection call and performs that call when invoked
 * with a Composer, returning Unit. All fields are final and set once by the constructor.
 */
package com.briroria.tappingsolution.screens.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledSectionContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.Alignment.Horizontal position;
    public final float amount;
    public final int count;
    public final String label;
    public final int changed;
    public final int defaults;

    public LabeledSectionContent(androidx.compose.ui.Modifier modifier, androidx.compose.ui.Alignment.Horizontal position, float amount, int count, String label, int changed, int defaults) {
        this.modifier = modifier;
        this.position = position;
        this.amount = amount;
        this.count = count;
        this.label = label;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set on the captured changed value before g_2.Q receives it, so a stored 6
        // becomes 7; defaults reaches LabeledSection unchanged, as do modifier, position, amount,
        // count and label in constructor order.
        int changedFlags = androidx.compose.runtime.g_2.Q(this.changed | 1);
        AppComposables.LabeledSection(this.modifier, this.position, this.amount, this.count, this.label, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
