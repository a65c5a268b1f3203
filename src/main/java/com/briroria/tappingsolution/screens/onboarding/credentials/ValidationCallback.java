/*
 * Turns a Boolean validity result into an optional message callback. When the argument is false,
 * it passes the captured validation message to onValidationChange; when it is true, it does
 * nothing. It always returns Unit.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValidationCallback implements Function1 {
    public final int classId;
    public final Function1 onValidationChange;
    public final String validationMessage;

    public ValidationCallback(String validationMessage, int classId, Function1 onValidationChange) {
        this.classId = classId;
        this.onValidationChange = onValidationChange;
        this.validationMessage = validationMessage;
    }

    @Override
    public final Object invoke(Object isValidArg) {
        int classId = this.classId;
        // The argument is unboxed, so a null or non-Boolean value throws before any callback runs.
        boolean isValid = (Boolean) isValidArg;
        String validationMessage = this.validationMessage;
        Function1 onValidationChange = this.onValidationChange;
        // All five branches, including default, behave the same, so classId does not change the
        // result.
        switch (classId) {
            case 0:
                // Only a false result sends the message; true never calls onValidationChange, so
                // it never clears an earlier message.
                if (!isValid) {
                    onValidationChange.invoke(validationMessage);
                }
                return Unit.INSTANCE;
            case 1:
                if (!isValid) {
                    onValidationChange.invoke(validationMessage);
                }
                return Unit.INSTANCE;
            case 2:
                if (!isValid) {
                    onValidationChange.invoke(validationMessage);
                }
                return Unit.INSTANCE;
            case 3:
                if (!isValid) {
                    onValidationChange.invoke(validationMessage);
                }
                return Unit.INSTANCE;
            default:
                if (!isValid) {
                    onValidationChange.invoke(validationMessage);
                }
                return Unit.INSTANCE;
        }
    }
}
