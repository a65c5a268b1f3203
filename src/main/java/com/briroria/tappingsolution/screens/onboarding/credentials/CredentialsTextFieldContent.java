/*
 * Stores every argument of one PasswordField call and replays that call when invoked as a
 * two-argument function with a composer and an Integer. On each invocation the stored changed bits
 * are combined with 1 and passed through Q, while defaults goes through untouched. Every
 * invocation therefore repeats the same call with the same captured values.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import app.auth.ValidationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CredentialsTextFieldContent implements Function2 {
    public final String text;
    public final Function1 onValueChange;
    public final ValidationState validation;
    public final androidx.compose.ui.o_2 modifier;
    public final long textColor;
    public final long containerColor;
    public final long borderColor;
    public final androidx.compose.ui.autofill.m contentType;
    public final androidx.compose.ui.focus.q_2 focusRequester;
    public final Function1 onValidate;
    public final Function1 onImeAction;
    /**
     * Bits from the original call; invoke sets bit 0 before passing them on, so 4 becomes 5.
     */
    public final int changed;
    /**
     * Passed through unchanged as PasswordField's last argument.
     */
    public final int defaults;

    public CredentialsTextFieldContent(
            String text,
            Function1 onValueChange,
            ValidationState validation,
            androidx.compose.ui.o_2 modifier,
            long textColor,
            long containerColor,
            long borderColor,
            androidx.compose.ui.autofill.m contentType,
            androidx.compose.ui.focus.q_2 focusRequester,
            Function1 onValidate,
            Function1 onImeAction,
            int changed,
            int defaults
    ) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.validation = validation;
        this.modifier = modifier;
        this.textColor = textColor;
        this.containerColor = containerColor;
        this.borderColor = borderColor;
        this.contentType = contentType;
        this.focusRequester = focusRequester;
        this.onValidate = onValidate;
        this.onImeAction = onImeAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is only cast; its value never reaches the call.
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = androidx.compose.runtime.g_2.Q(changed | 1);
        // The arguments keep PasswordField's order: text, change, validation, modifier, three
        // colors, content type, focus, validate, IME callback, composer, then the two ints.
        CredentialScreensKt.PasswordField(text, onValueChange, this.validation, modifier, textColor, containerColor,
                borderColor, contentType, focusRequester, onValidate, onImeAction, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
