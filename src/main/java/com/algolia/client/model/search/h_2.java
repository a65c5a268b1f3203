/*
 * Adapts thirty no-argument static calls to Kotlin's Function0, the index passed at construction
 * choosing one. Indexes 0 to 12 call SearchForFacets, and 13 onward plus the default call
 * SearchForHits. Each invoke() runs the switch again and repeats the call; no value is kept.
 */
package com.algolia.client.model.search;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class h_2 implements Function0<Object> {
    /**
     * Final selector, read by invoke() on every call.
     */
    public final int a;

    /**
     * No bounds check; any unmatched int uses the default.
     */
    public h_2(int index) {
        this.a = index;
    }

    /**
     * Returns Object; callers cast to the real type.
     */
    @Override
    public final Object invoke() {
        switch (a) {
            // The order of methods follows no pattern, so renumbering a case changes what existing
            // indexes reach.
            case 0:
                return SearchForFacets.l();
            case 1:
                return SearchForFacets.n();
            case 2:
                return SearchForFacets.v();
            case 3:
                return SearchForFacets.o();
            case 4:
                return SearchForFacets.A();
            case 5:
                return SearchForFacets.F();
            case 6:
                return SearchForFacets.u();
            case 7:
                return SearchForFacets.q();
            case 8:
                return SearchForFacets.z();
            case 9:
                return SearchForFacets.i();
            case 10:
                return SearchForFacets.c();
            case 11:
                return SearchForFacets.p();
            case 12:
                return SearchForFacets.y();
            case 13:
                // SearchForHits begins at 13, which calls t(); earlier indexes all stay on
                // SearchForFacets.
                return SearchForHits.t();
            case 14:
                return SearchForHits.B();
            case 15:
                return SearchForHits.E();
            case 16:
                return SearchForHits.G();
            case 17:
                return SearchForHits.D();
            case 18:
                return SearchForHits.p();
            case 19:
                return SearchForHits.e();
            case 20:
                return SearchForHits.h();
            case 21:
                return SearchForHits.q();
            case 22:
                return SearchForHits.d();
            case 23:
                return SearchForHits.f();
            case 24:
                return SearchForHits.C();
            case 25:
                return SearchForHits.g();
            case 26:
                return SearchForHits.n();
            case 27:
                return SearchForHits.w();
            case 28:
                return SearchForHits.x();
            // Any int outside 0 to 28, such as 29 or -1, calls SearchForHits.y().
            default:
                return SearchForHits.y();
        }
    }
}
