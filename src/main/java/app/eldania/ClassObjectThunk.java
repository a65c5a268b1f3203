/*
 * Defers a static call on a Class and an Object argument; kind 0 runs a, any other kind runs b.
 */
package app.eldania;

import kotlin.jvm.functions.Function0;

public final class ClassObjectThunk implements Function0 {

    public final Class type;
    public final Object arg;
    public final int kind;

    public ClassObjectThunk(Class type, Object arg, int kind) {
        this.type = type;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Overloads are picked from arg's declared type, Object.
        if (kind == 0)
            return com.braze.events.d_2.a(type, arg);
        else
            return com.braze.events.d_2.b(type, arg);
    }
}
