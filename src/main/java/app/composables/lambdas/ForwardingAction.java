/*
 * Adapts a stored callback into a Function0: invoke calls action once and returns Unit.INSTANCE.
 * Every case, from 0 to 14 and the default, runs the same two steps, so the branch value never
 * changes what happens.
 */
package app.composables.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForwardingAction implements Function0 {
    /**
     * Kept only to pick a switch case; since all cases match, any int, negative included, gives
     * the same result.
     */
    public final int branch;

    // Parameter used by multiple branches: the callback to forward to.
    public final Function0 action;

    /**
     * action is stored without a null check; a null one fails only when invoke runs, with a
     * NullPointerException.
     */
    public ForwardingAction(int branch, Function0 action) {
        this.branch = branch;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                // The callback's own return value is dropped; Unit is returned whatever it yields.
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
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
