/*
 * Defers a static call taking only a Class, picked by kind each time invoke runs.
 */
package app.eldania;

import kotlin.jvm.functions.Function0;

public final class ClassThunk implements Function0 {

    public final Class type;
    public final int kind;

    public ClassThunk(Class type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // 0 gives d, 1 gives b, anything else gives c.
        if (kind == 0)
            return com.braze.events.d_2.d(type);
        else if (kind == 1)
            return com.braze.events.d_2.b(type);
        else
            return com.braze.events.d_2.c(type);
    }
}
