/*
 * Defers one no-argument static call until invoke, chosen by the int passed to the constructor,
 * and returns the result as an Object. Selectors 0 to 21 go to SearchParamsObject, and 22 to 28
 * each call the a method of a different class, from SearchResponses to SearchTypeFacet. Every
 * other value, including negatives, falls to SearchUserIdsResponse.a.
 */
package com.algolia.client.model.search;

import kotlin.jvm.functions.Function0;

public final class j_2 implements Function0 {
    /**
     * Final selector, so an instance always takes the same branch.
     */
    public final int a;

    public j_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // There is no lookup table or cache, so each invoke makes the call again. For example new
        // j_2(25).invoke() returns SearchStrategy.a(), and new j_2(29) or new j_2(-1) both return
        // SearchUserIdsResponse.a().
        switch (this.a) {
            case 0:
                return SearchParamsObject.j();
            case 1:
                return SearchParamsObject.G();
            case 2:
                return SearchParamsObject.v();
            case 3:
                return SearchParamsObject.z();
            case 4:
                return SearchParamsObject.E();
            case 5:
                return SearchParamsObject.r();
            case 6:
                return SearchParamsObject.A();
            case 7:
                return SearchParamsObject.g();
            case 8:
                return SearchParamsObject.p();
            case 9:
                return SearchParamsObject.a();
            case 10:
                return SearchParamsObject.e();
            case 11:
                return SearchParamsObject.m();
            case 12:
                return SearchParamsObject.u();
            case 13:
                return SearchParamsObject.s();
            case 14:
                return SearchParamsObject.D();
            case 15:
                return SearchParamsObject.y();
            case 16:
                return SearchParamsObject.l();
            case 17:
                return SearchParamsObject.k();
            case 18:
                return SearchParamsObject.d();
            case 19:
                return SearchParamsObject.C();
            case 20:
                return SearchParamsObject.c();
            case 21:
                return SearchParamsObject.n();
            case 22:
                return SearchResponses.a();
            case 23:
                return SearchRulesParams.a();
            case 24:
                return SearchRulesResponse.a();
            case 25:
                return SearchStrategy.a();
            case 26:
                return SearchSynonymsParams.a();
            case 27:
                return SearchTypeDefault.a();
            case 28:
                return SearchTypeFacet.a();
            // The default also absorbs every out-of-range selector, so a new case 29 would change
            // what that value returns.
            default:
                return SearchUserIdsResponse.a();
        }
    }
}
