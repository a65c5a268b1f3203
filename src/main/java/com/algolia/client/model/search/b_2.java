/*
 * Adapts thirty no-argument static calls to Kotlin's Function0, with the index from the
 * constructor choosing one. Indexes 0 to 8 call BrowseParamsObject, the middle ones several other
 * classes, and 19 onward call ConsequenceParams. Each invoke() runs the switch again and repeats
 * the call; nothing is stored.
 */
package com.algolia.client.model.search;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class b_2 implements Function0<Object> {
    /**
     * Final selector, read by invoke() on every call.
     */
    public final int a;

    /**
     * No bounds check; an unmatched value uses the default.
     */
    public b_2(int index) {
        this.a = index;
    }

    /**
     * Returns Object; a caller must cast the result.
     */
    @Override
    public final Object invoke() {
        // The index is a position in this switch, not a method name, so moving a case changes what
        // callers using that index receive.
        switch (a) {
            case 0:
                return BrowseParamsObject.f();
            case 1:
                return BrowseParamsObject.t();
            case 2:
                return BrowseParamsObject.q();
            case 3:
                return BrowseParamsObject.s();
            case 4:
                return BrowseParamsObject.z();
            case 5:
                return BrowseParamsObject.m();
            case 6:
                return BrowseParamsObject.h();
            case 7:
                return BrowseParamsObject.r();
            case 8:
                return BrowseParamsObject.k();
            case 9:
                // BrowseResponse takes 9 to 12 in the order c, a, b, d.
                return BrowseResponse.c();
            case 10:
                return BrowseResponse.a();
            case 11:
                return BrowseResponse.b();
            case 12:
                return BrowseResponse.d();
            case 13:
                return BuiltInOperation.a();
            case 14:
                return BuiltInOperation.b();
            case 15:
                return BuiltInOperationType.a();
            case 16:
                return Condition.a();
            case 17:
                // Consequence is listed b() before a(): 17 calls b() and 18 calls a().
                return Consequence.b();
            case 18:
                return Consequence.a();
            case 19:
                return ConsequenceParams.l();
            case 20:
                return ConsequenceParams.b();
            case 21:
                return ConsequenceParams.H();
            case 22:
                return ConsequenceParams.v();
            case 23:
                return ConsequenceParams.I();
            case 24:
                return ConsequenceParams.j();
            case 25:
                return ConsequenceParams.q();
            case 26:
                return ConsequenceParams.c();
            case 27:
                return ConsequenceParams.m();
            case 28:
                return ConsequenceParams.u();
            // Any int outside 0 to 28, such as 29 or -1, calls ConsequenceParams.n().
            default:
                return ConsequenceParams.n();
        }
    }
}
