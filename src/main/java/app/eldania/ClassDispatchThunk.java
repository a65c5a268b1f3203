/*
 * Defers one of two static calls on a Class and an argument, chosen by kind, as a no-argument
 * function run again on each invoke.
 */
package app.eldania;

import kotlin.jvm.functions.Function0;

public final class ClassDispatchThunk implements Function0 {

    public final Class type;
    public final com.braze.events.d_2 arg;
    public final int kind;

    public ClassDispatchThunk(Class type, com.braze.events.d_2 arg, int kind) {
        this.type = type;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only 0 selects a; every other kind selects b.
        if (kind == 0)
            return com.braze.events.d_2.a(type, arg);
        else
            return com.braze.events.d_2.b(type, arg);
    }
}
