/*
 * Wraps a Function0 together with an int variant so it can be passed on as another Function0.
 * Calling invoke runs the wrapped action once and always returns Unit. Each case from 0 to 16 and
 * the default branch do the same thing, so every variant value, including a negative one, leads to
 * the same outcome.
 */
package com.briroria.tappingsolution.screens.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Function0 {
    public final int variant;
    public final Function0 action;

    /**
     * Neither argument is checked; a null action fails with NullPointerException only when invoke
     * runs.
     */
    public InvokeAction(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Whatever the action returns is discarded; an action that yields a String still makes
        // this invoke return Unit. If the action throws, the exception leaves invoke before any
        // value is returned.
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            // Variants above 16 or below 0 land here and behave like the numbered cases.
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
