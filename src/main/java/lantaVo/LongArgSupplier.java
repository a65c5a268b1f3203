/*
 * Defers one of fourteen static Braze calls that each take the single stored long, with kind
 * choosing the call when invoke runs; nothing is cached between calls.
 */
package lantaVo;

import com.braze.managers.c0_2;
import com.braze.managers.g0_2;
import com.braze.managers.j_2;
import com.braze.managers.k0_2;
import com.braze.managers.n;
import com.braze.managers.r_2;
import com.braze.managers.s_2;
import com.braze.managers.w_2;

import kotlin.jvm.functions.Function0;

public final class LongArgSupplier implements Function0 {
    public final int kind;
    public final long timestamp;

    public LongArgSupplier(int kind, long timestamp) { this.kind = kind; this.timestamp = timestamp; }

    @Override
    public final Object invoke() {
        // Kinds 0 to 12 map one to one; any other kind reaches the outgoing-event a_2.b. Several
        // targets share short names across packages, so the triggers, dispatch and event classes
        // are written with full package names.
        switch (kind) {
            case 0: return com.braze.triggers.managers.d_2.a(timestamp);
            case 1: return com.braze.triggers.managers.f_2.a(timestamp);
            case 2: return com.braze.dispatch.f_2.c(timestamp);
            case 3: return c0_2.a(timestamp);
            case 4: return g0_2.a(timestamp);
            case 5: return g0_2.c(timestamp);
            case 6: return j_2.a(timestamp);
            case 7: return k0_2.a(timestamp);
            case 8: return n.c(timestamp);
            case 9: return n.a(timestamp);
            case 10: return r_2.b(timestamp);
            case 11: return s_2.a(timestamp);
            case 12: return w_2.a(timestamp);
            default: return com.braze.models.outgoing.event.a_2.b(timestamp);
        }
    }
}
