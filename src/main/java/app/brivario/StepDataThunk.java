/*
 * Defers a static StepData call as a no-argument function; each invoke runs it again with the
 * stored depth and step.
 */
package app.brivario;

import com.braze.ui.actions.brazeactions.steps.StepData;

import kotlin.jvm.functions.Function0;

public final class StepDataThunk implements Function0 {

    public final int depth;
    public final StepData self;
    public final int kind;

    public StepDataThunk(int depth, StepData self, int kind) {
        this.depth = depth;
        this.self = self;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // 0 picks f, 1 picks b, and any other value, e.g. 7, picks g.
        if (kind == 0)
            return StepData.f(depth, self);
        else if (kind == 1)
            return StepData.b(depth, self);
        else
            return StepData.g(depth, self);
    }
}
