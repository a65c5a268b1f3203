/*
 * Defers one no-argument static call until invoke: the int given to the constructor picks which
 * method runs, and its result comes back as an Object. Selectors 0 to 16 call SearchForHits, 17
 * and 18 call SearchMethodParams, and 19 to 28 call SearchParamsObject. Any other value, whether
 * 29, negative or larger, reaches the default branch and calls SearchParamsObject.F, so no
 * selector is rejected.
 */
package com.algolia.client.model.search;

import kotlin.jvm.functions.Function0;

public final class i_2 implements Function0 {
    /**
     * Selector fixed at construction, so every invoke on the same instance runs the same branch.
     */
    public final int a;

    public i_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invoke repeats the call and caches nothing. For example new i_2(3).invoke() returns
        // SearchForHits.r(), and new i_2(18).invoke() returns SearchMethodParams.a().
        switch (this.a) {
            case 0:
                return SearchForHits.l();
            case 1:
                return SearchForHits.A();
            case 2:
                return SearchForHits.o();
            case 3:
                return SearchForHits.r();
            case 4:
                return SearchForHits.j();
            case 5:
                return SearchForHits.F();
            case 6:
                return SearchForHits.H();
            case 7:
                return SearchForHits.b();
            case 8:
                return SearchForHits.m();
            case 9:
                return SearchForHits.i();
            case 10:
                return SearchForHits.u();
            case 11:
                return SearchForHits.z();
            case 12:
                return SearchForHits.v();
            case 13:
                return SearchForHits.s();
            case 14:
                return SearchForHits.k();
            case 15:
                return SearchForHits.a();
            case 16:
                return SearchForHits.c();
            case 17:
                return SearchMethodParams.b();
            case 18:
                return SearchMethodParams.a();
            case 19:
                return SearchParamsObject.h();
            case 20:
                return SearchParamsObject.f();
            case 21:
                return SearchParamsObject.q();
            case 22:
                return SearchParamsObject.i();
            case 23:
                return SearchParamsObject.b();
            case 24:
                return SearchParamsObject.x();
            case 25:
                return SearchParamsObject.o();
            case 26:
                return SearchParamsObject.B();
            case 27:
                return SearchParamsObject.t();
            case 28:
                return SearchParamsObject.w();
            // Out-of-range selectors land here as well, so adding a case 29 would take that value
            // away from this branch.
            default:
                return SearchParamsObject.F();
        }
    }
}
