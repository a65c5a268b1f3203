package com.briroria.tappingsolution.screens.onboarding.credentials;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes the captured message on only when validation fails, and a true result does nothing. Every
 * classId branch behaves the same way.
 */
public final class ValidationCallback implements Function1 {
    public final int classId;
    public final Function1 $onValidationChange;
    public final String $validationMessage;

    public ValidationCallback(String str, int classId, Function1 function1) {
        this.classId = classId;
        this.$onValidationChange = function1;
        this.$validationMessage = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        // Unboxing throws NullPointerException on a null argument, so callers must pass a Boolean.
        boolean isValid = (Boolean) obj;
        String str = this.$validationMessage;
        Function1 function1 = this.$onValidationChange;
        switch (classId) {
            case 0:
                if (!isValid) {
                    function1.invoke(str);
                }
                return Unit.INSTANCE;
            case 1:
                if (!isValid) {
                    function1.invoke(str);
                }
                return Unit.INSTANCE;
            case 2:
                if (!isValid) {
                    function1.invoke(str);
                }
                return Unit.INSTANCE;
            case 3:
                if (!isValid) {
                    function1.invoke(str);
                }
                return Unit.INSTANCE;
            default:
                if (!isValid) {
                    function1.invoke(str);
                }
                return Unit.INSTANCE;
        }
    }
}
