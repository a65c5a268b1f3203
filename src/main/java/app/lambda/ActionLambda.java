/*
 * Wraps a zero-argument function with an int kind chosen at construction, and runs it when invoke
 * is called. Most kinds call the function once, discard its result and return Unit.a. Any value
 * not listed, such as a negative number or one above 28, is handled the same way. Kind 1 instead
 * returns the function's numeric result clamped to 0..1. Kind 3 returns whatever BrazeLogger.a
 * gives back for the function.
 */
package app.lambda;

import com.braze.support.BrazeLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    /**
     * Fixed for the object's life and never range-checked; it only picks the branch in invoke, so
     * an unknown value takes the default branch.
     */
    public final int kind;
    /**
     * Run once per invoke in every branch except kind 3.
     */
    public final Function0 action;

    public ActionLambda(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                action.invoke();
                return Unit.a;
            }
            case 1: {
                // Clamps the supplied value to the range 0..1
                float value = ((Number) action.invoke()).floatValue();
                // The result must be a Number or the cast throws. Worked cases: -0.5 gives 0, 1.7
                // gives 1, and 0.3 comes back unchanged. NaN fails both comparisons and is
                // returned as NaN.
                if (value < 0.0F) value = 0.0F;
                return value > 1.0F ? 1.0F : value;
            }
            case 2: {
                action.invoke();
                return Unit.a;
            }
            case 3: {
                // Here this class does not call action itself; it passes it to BrazeLogger.a and
                // returns that call's value as is.
                return BrazeLogger.a(action);
            }
            case 4: {
                action.invoke();
                return Unit.a;
            }
            case 5: {
                action.invoke();
                return Unit.a;
            }
            case 6: {
                action.invoke();
                return Unit.a;
            }
            case 7: {
                action.invoke();
                return Unit.a;
            }
            case 8: {
                action.invoke();
                return Unit.a;
            }
            case 9: {
                action.invoke();
                return Unit.a;
            }
            case 10: {
                action.invoke();
                return Unit.a;
            }
            case 11: {
                action.invoke();
                return Unit.a;
            }
            case 12: {
                action.invoke();
                return Unit.a;
            }
            case 13: {
                action.invoke();
                return Unit.a;
            }
            case 14: {
                action.invoke();
                return Unit.a;
            }
            case 15: {
                action.invoke();
                return Unit.a;
            }
            case 16: {
                action.invoke();
                return Unit.a;
            }
            case 17: {
                action.invoke();
                return Unit.a;
            }
            case 18: {
                action.invoke();
                return Unit.a;
            }
            case 19: {
                action.invoke();
                return Unit.a;
            }
            case 20: {
                action.invoke();
                return Unit.a;
            }
            case 21: {
                action.invoke();
                return Unit.a;
            }
            case 22: {
                action.invoke();
                return Unit.a;
            }
            case 23: {
                action.invoke();
                return Unit.a;
            }
            case 24: {
                action.invoke();
                return Unit.a;
            }
            case 25: {
                action.invoke();
                return Unit.a;
            }
            case 26: {
                action.invoke();
                return Unit.a;
            }
            case 27: {
                action.invoke();
                return Unit.a;
            }
            case 28: {
                action.invoke();
                return Unit.a;
            }
            // Same effect as kind 0.
            default: {
                action.invoke();
                return Unit.a;
            }
        }
    }
}
