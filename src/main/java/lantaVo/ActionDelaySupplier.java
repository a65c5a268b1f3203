/*
 * Defers a call taking a stored action and delay until invoke: kind 0 passes them to f_2.a, any
 * other kind to h_2.a, and the result is returned without being stored.
 */
package lantaVo;

import com.braze.triggers.actions.a_2;
import com.braze.triggers.managers.f_2;
import com.braze.triggers.managers.h_2;

import kotlin.jvm.functions.Function0;

public final class ActionDelaySupplier implements Function0 {
    public final int kind;
    public final a_2 action;
    public final long delay;

    public ActionDelaySupplier(a_2 action, long delay, int kind) {
        this.kind = kind; this.action = action; this.delay = delay;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return f_2.a(action, delay);
            default: return h_2.a(action, delay);
        }
    }
}
