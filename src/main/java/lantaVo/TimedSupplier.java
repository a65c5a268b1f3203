/*
 * Defers a call taking a value and a time range until invoke, with kind 0 going to c_2.a and any
 * other kind to s_2.a.
 */
package lantaVo;

import com.braze.managers.s_2;
import com.braze.triggers.managers.c_2;

import kotlin.jvm.functions.Function0;

public final class TimedSupplier implements Function0 {
    public final int kind;
    public final long value;
    public final long minTime;
    public final long maxTime;

    public TimedSupplier(int kind, long value, long minTime, long maxTime) {
        this.kind = kind; this.value = value; this.minTime = minTime; this.maxTime = maxTime;
    }

    @Override
    public final Object invoke() {
        // The constructor takes kind first, but both calls receive value, minTime and maxTime in
        // that order.
        int kind = this.kind; long minTime = this.minTime; long maxTime = this.maxTime; long value = this.value;
        switch (kind) {
            case 0: return c_2.a(value, minTime, maxTime);
            default: return s_2.a(value, minTime, maxTime);
        }
    }
}
