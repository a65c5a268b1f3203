/*
 * A Function0 that does nothing: invoke returns Unit.INSTANCE for every branch value, with no side
 * effects.
 */
package app.composables.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0<Unit> {
    public final int branch;

    public NoOpAction(int branch) {
        this.branch = branch;
    }

    @Override
    public final Unit invoke() {
        switch (this.branch) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
