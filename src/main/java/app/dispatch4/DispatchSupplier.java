/*
 * Deferred call on the stored dispatcher: index 0 calls f_2.c, 1 calls f_2.a, 2 calls f_2.d and
 * any other value calls f_2.b, each given the dispatcher, and the result is returned.
 */
package app.dispatch4;

import com.braze.dispatch.f_2;

import kotlin.jvm.functions.Function0;

public final class DispatchSupplier implements Function0 {

    public final int index;
    public final f_2 dispatcher;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return f_2.c(this.dispatcher);
            case 1:
                return f_2.a(this.dispatcher);
            case 2:
                return f_2.d(this.dispatcher);
            default:
                return f_2.b(this.dispatcher);
        }
    }

    public DispatchSupplier(f_2 dispatcher, int i) {
        this.index = i;
        this.dispatcher = dispatcher;
    }
}
