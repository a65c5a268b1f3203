/*
 * Defers a call taking a stored time and trigger config until invoke: kind 0 goes to h_2.b and any
 * other kind to h_2.a, both with time first.
 */
package lantaVo;

import com.braze.triggers.config.a_2;
import com.braze.triggers.managers.h_2;

import kotlin.jvm.functions.Function0;

public final class TriggerConfigSupplier implements Function0 {
    public final int kind;
    public final long time;
    public final a_2 config;

    public TriggerConfigSupplier(long time, a_2 config, int kind) {
        this.kind = kind; this.time = time; this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return h_2.b(time, config);
            default: return h_2.a(time, config);
        }
    }
}
