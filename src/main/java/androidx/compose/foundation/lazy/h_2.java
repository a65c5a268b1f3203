/*
 * Collects list intervals into an i0_2 builder. The constructor runs the caller's block against
 * this scope, and every call to m or n appends an f_2 interval together with its item count. i()
 * hands the finished builder to the layout base class.
 */
package androidx.compose.foundation.lazy;

import a8.i0_2;

import androidx.compose.foundation.gestures.m1_2;

import kotlin.jvm.functions.Function1;

public final class h_2 extends androidx.compose.foundation.lazy.layout.p_2 {
    public final i0_2 b = new i0_2(1);

    public h_2(final Function1 function1) {
        // This runs inside the constructor, after the field initialiser has created b, so calls to
        // m and n from the block already have a builder.
        function1.invoke((Object)this);
    }

    // Adds a single item with the given content.
    public static void m(final h_2 scope, final androidx.compose.runtime.internal.a_2 content) {
        // m is static and takes the scope explicitly, appending to that scope's builder.
        final i0_2 intervals = scope.b;
        final m1_2 typeProvider = new m1_2(3);
        final g_2 itemContent = new g_2(content, 0);
        final androidx.compose.runtime.internal.a_2 lambda =
                new androidx.compose.runtime.internal.a_2(itemContent, -857469575, true);
        // Appends one item with a null key, a type function from m1_2(3), and the content wrapped
        // in a_2 under a fixed key.
        intervals.b(1, new f_2(null, typeProvider, lambda));
    }

    @Override
    public final i0_2 i() {
        return this.b;
    }

    /**
     * Appends count items sharing one key function, content-type function and content lambda.
     */
    public final void n(final int count, final Function1 key, final Function1 contentType,
            final androidx.compose.runtime.internal.a_2 itemContent) {
        final f_2 interval = new f_2(key, contentType, itemContent);
        this.b.b(count, interval);
    }
}
