/*
 * Deferred call that passes the stored long and dispatcher to f_2.a when index is 0, or to f_2.b
 * for any other index, and returns the result.
 */
package app.dispatch4;

import com.braze.dispatch.f_2;

import kotlin.jvm.functions.Function0;

public final class DispatchDelayedSupplier implements Function0 {

    public final int index;
    public final long value;
    public final f_2 dispatcher;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return f_2.a(this.value, this.dispatcher);
            default:
                return f_2.b(this.value, this.dispatcher);
        }
    }

    public DispatchDelayedSupplier(long value, f_2 dispatcher, int i) {
        this.index = i;
        this.value = value;
        this.dispatcher = dispatcher;
    }
}
