/*
 * Dispatches a fixed index to one of thirty static no-argument methods and returns the result each
 * time this Kotlin Function0 is invoked. Indexes 0 to 20 cover twenty-one methods of
 * MainInjectionQueryParameters, and the rest reach other composition models. Methods h, x and c of
 * that same class are called from b_2 in this package rather than here.
 */
package com.algolia.client.model.composition;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    /**
     * Fixed at construction; index 21, for example, makes invoke return MatchLevel.a().
     */
    public final int a;

    public c_2(int index) {
        this.a = index;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: return MainInjectionQueryParameters.i();
            case 1: return MainInjectionQueryParameters.s();
            case 2: return MainInjectionQueryParameters.b();
            case 3: return MainInjectionQueryParameters.m();
            case 4: return MainInjectionQueryParameters.t();
            case 5: return MainInjectionQueryParameters.g();
            case 6: return MainInjectionQueryParameters.v();
            case 7: return MainInjectionQueryParameters.o();
            case 8: return MainInjectionQueryParameters.r();
            case 9: return MainInjectionQueryParameters.u();
            case 10: return MainInjectionQueryParameters.j();
            case 11: return MainInjectionQueryParameters.p();
            case 12: return MainInjectionQueryParameters.d();
            case 13: return MainInjectionQueryParameters.n();
            case 14: return MainInjectionQueryParameters.a();
            case 15: return MainInjectionQueryParameters.k();
            case 16: return MainInjectionQueryParameters.l();
            case 17: return MainInjectionQueryParameters.f();
            case 18: return MainInjectionQueryParameters.q();
            case 19: return MainInjectionQueryParameters.w();
            case 20: return MainInjectionQueryParameters.e();
            case 21: return MatchLevel.a();
            case 22: return Multifeed.b();
            case 23: return Multifeed.a();
            case 24: return MultipleBatchRequest.b();
            case 25: return MultipleBatchRequest.a();
            case 26: return MultipleBatchResponse.a();
            case 27: return NumericFilters.ListOfNumericFiltersValue.a();
            case 28: return OptionalFilters.ListOfOptionalFiltersValue.a();
            // Reached for 29 and for every unlisted value, so an index of 40 also returns
            // OptionalWords.ListOfStringValue.a().
            default: return OptionalWords.ListOfStringValue.a();
        }
    }
}
