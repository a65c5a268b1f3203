/*
 * Defers one of eleven static calls on a stored trigger action until invoke, kinds 0 to 9 picking
 * a named call and any other kind reaching com.braze.events.a_2.a; the result is returned without
 * being stored.
 */
package lantaVo;

import com.braze.triggers.actions.a_2;
import com.braze.triggers.managers.b_2;
import com.braze.triggers.managers.f_2;
import com.braze.triggers.managers.h_2;

import kotlin.jvm.functions.Function0;

public final class TriggerActionSupplier implements Function0 {
    public final int kind;
    public final a_2 action;

    public TriggerActionSupplier(a_2 action, int kind) { this.kind = kind; this.action = action; }

    @Override
    public final Object invoke() {
        switch (kind) {
            // The full name is needed because the imported a_2 is the action class from
            // triggers.actions.
            case 0: return com.braze.triggers.managers.a_2.a(action);
            case 1: return b_2.b(action);
            case 2: return b_2.c(action);
            case 3: return f_2.f(action);
            case 4: return f_2.d(action);
            case 5: return f_2.g(action);
            case 6: return f_2.c(action);
            case 7: return h_2.c(action);
            case 8: return h_2.a(action);
            case 9: return h_2.b(action);
            default: return com.braze.events.a_2.a(action);
        }
    }
}
