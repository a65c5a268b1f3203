/*
 * Chains two callbacks: invoke calls firstAction, then secondAction, and returns Unit.INSTANCE;
 * each branch value, including the default, does exactly this.
 */
package app.composables.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequentialAction implements Function0 {
    public final int branch;

    // Parameter used by multiple branches: first callback.
    public final Function0 firstAction;

    // Parameter used by multiple branches: additional callback.
    public final Function0 secondAction;

    /**
     * Callbacks come first and the branch last, the opposite order to ForwardingAction's
     * constructor.
     */
    public SequentialAction(Function0 firstAction, Function0 secondAction, int branch) {
        this.branch = branch;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                // If firstAction throws, secondAction is skipped; the return values of both are
                // dropped.
                this.firstAction.invoke();
                this.secondAction.invoke();
                return Unit.INSTANCE;
            case 1:
                this.firstAction.invoke();
                this.secondAction.invoke();
                return Unit.INSTANCE;
            case 2:
                this.firstAction.invoke();
                this.secondAction.invoke();
                return Unit.INSTANCE;
            default:
                this.firstAction.invoke();
                this.secondAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
