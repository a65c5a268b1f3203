/*
 * Adapts thirty no-argument static calls to Kotlin's Function0, the index given to the constructor
 * selecting one. Indexes 0 to 8 call several response, rule and dictionary classes, and 9 onward
 * call SearchForFacets. Each invoke() runs the switch again and repeats the call, holding no
 * result.
 */
package com.algolia.client.model.search;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class g_2 implements Function0<Object> {
    /**
     * Final selector; the choice made at construction never changes.
     */
    public final int a;

    /**
     * Accepts any int; unmatched values reach the default.
     */
    public g_2(int index) {
        this.a = index;
    }

    /**
     * Returns Object; the caller must cast.
     */
    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return ReplaceAllObjectsResponse.a();
            case 1:
                return ReplaceAllObjectsWithTransformationResponse.a();
            case 2:
                // Rule takes 2 to 4 in the order a, c, b.
                return Rule.a();
            case 3:
                return Rule.c();
            case 4:
                return Rule.b();
            case 5:
                return ScopeType.a();
            case 6:
                return SearchDictionaryEntriesParams.a();
            case 7:
                return SearchDictionaryEntriesResponse.a();
            case 8:
                return SearchForFacetValuesResponse.a();
            case 9:
                // The SearchForFacets methods follow no set order, for example 9 calls r() and 20
                // calls a(), so the case labels must stay as written.
                return SearchForFacets.r();
            case 10:
                return SearchForFacets.H();
            case 11:
                return SearchForFacets.b();
            case 12:
                return SearchForFacets.m();
            case 13:
                return SearchForFacets.G();
            case 14:
                return SearchForFacets.s();
            case 15:
                return SearchForFacets.d();
            case 16:
                return SearchForFacets.x();
            case 17:
                return SearchForFacets.h();
            case 18:
                return SearchForFacets.w();
            case 19:
                return SearchForFacets.k();
            case 20:
                return SearchForFacets.a();
            case 21:
                return SearchForFacets.e();
            case 22:
                return SearchForFacets.D();
            case 23:
                return SearchForFacets.E();
            case 24:
                return SearchForFacets.C();
            case 25:
                return SearchForFacets.g();
            case 26:
                return SearchForFacets.B();
            case 27:
                return SearchForFacets.f();
            case 28:
                return SearchForFacets.j();
            // Any int outside 0 to 28, such as 29 or -1, calls SearchForFacets.t().
            default:
                return SearchForFacets.t();
        }
    }
}
