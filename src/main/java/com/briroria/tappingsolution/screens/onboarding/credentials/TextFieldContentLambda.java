/*
 * Captures every argument of CredentialTextField and calls it again with the composer that the
 * composition runtime passes to invoke, returning Unit.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import state.FieldState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
    public final FieldState state;
    public final String value;
    public final long textColor;
    public final long hintColor;
    public final long borderColor;
    public final androidx.compose.ui.o_2 modifier;
    public final boolean enabled;
    public final String label;
    /**
     * imeAction is kept as a plain int and passed to CredentialTextField unchanged, along with
     * label, enabled and the three colours.
     */
    public final int imeAction;
    public final Function1 onValueChange;
    public final int changed;

    public TextFieldContentLambda(final FieldState state, final String value, final long textColor, final long hintColor, final long borderColor, final androidx.compose.ui.o_2 modifier, final boolean enabled, final String label, final int imeAction, final Function1 onValueChange, final int changed) {
        this.state = state;
        this.value = value;
        this.textColor = textColor;
        this.hintColor = hintColor;
        this.borderColor = borderColor;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.imeAction = imeAction;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2)o;
        ((Number)o2).intValue();
        // The stored changed mask gets its lowest bit set before g_2.Q. For changed = 0 the input
        // is 0 | 1 = 1, and for changed = 4 it is 5.
        final int flags = androidx.compose.runtime.g_2.Q(this.changed | 0x1);
        CredentialScreensKt.CredentialTextField(this.state, this.value, this.textColor, this.hintColor, this.borderColor, this.modifier, this.enabled, this.label, this.imeAction, this.onValueChange, composer, flags);
        return Unit.INSTANCE;
    }
}
