/*
 * Wraps one EmailField call as a two-argument callback so the composition runtime can run it again
 * later. The constructor stores every EmailField argument, and invoke replays them unchanged
 * together with the composer it receives.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import app.auth.EmailSetupMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CredentialsContentLambda implements Function2 {
    public final String placeholder;
    public final long textColor;
    public final long hintColor;
    public final long borderColor;
    public final Function1 onValueChange;
    public final EmailSetupMessage message;
    public final androidx.compose.ui.o_2 modifier;
    public final androidx.compose.ui.focus.q_2 focusRequester;
    public final Function1 onKeyboardAction;
    public final int changed;
    /**
     * defaults is handed to EmailField unchanged as its last argument. Unlike changed, it gets no
     * bit set first.
     */
    public final int defaults;

    public CredentialsContentLambda(final String placeholder, final long textColor, final long hintColor, final long borderColor, final Function1 onValueChange, final EmailSetupMessage message, final androidx.compose.ui.o_2 modifier, final androidx.compose.ui.focus.q_2 focusRequester, final Function1 onKeyboardAction, final int changed, final int defaults) {
        this.placeholder = placeholder;
        this.textColor = textColor;
        this.hintColor = hintColor;
        this.borderColor = borderColor;
        this.onValueChange = onValueChange;
        this.message = message;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.onKeyboardAction = onKeyboardAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2)o;
        ((Number)o2).intValue();
        // The stored changed mask gets its lowest bit set before going through g_2.Q. For changed
        // = 6 the value passed in is 6 | 1 = 7, and for changed = 1 it stays 1.
        final int flags = androidx.compose.runtime.g_2.Q(this.changed | 0x1);
        CredentialScreensKt.EmailField(this.placeholder, this.textColor, this.hintColor, this.borderColor, this.onValueChange, this.message, this.modifier, this.focusRequester, this.onKeyboardAction, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
