/*
 * Passes its stored text to the held callback only when invoked with false; a true argument does
 * nothing, and both paths return Unit.
 */
package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvalidEmailHandler implements Function1 {
    public final int variant;
    public final Function1 callback;
    public final String text;

    public InvalidEmailHandler(String text, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value) {
        // A null argument fails when it is unboxed, and a non-Boolean argument fails on the cast.
        boolean isValidEmail = ((Boolean) value).booleanValue();
        if (!isValidEmail) {
            this.callback.invoke(this.text);
        }
        return Unit.INSTANCE;
    }
}
