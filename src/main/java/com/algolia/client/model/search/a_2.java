/*
 * Adapts thirty no-argument static calls to Kotlin's Function0, the index passed at construction
 * choosing one. Indexes 0 to 5 call a different class each, and 6 onward call BrowseParamsObject.
 * Each invoke() runs the switch again and repeats the call, keeping no result. This package has
 * classes with the same simple names as those in the recommend package, so an import must name the
 * intended package.
 */
package com.algolia.client.model.search;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class a_2 implements Function0<Object> {
    /**
     * The selector; final, so one instance always makes the same call.
     */
    public final int a;

    /**
     * Any int is accepted; values outside the cases reach the default.
     */
    public a_2(int index) {
        this.a = index;
    }

    /**
     * Returns Object; callers cast to the real type.
     */
    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return BatchDictionaryEntriesRequest.a();
            case 1:
                return BatchParams.a();
            case 2:
                return BatchRequest.a();
            case 3:
                return BatchResponse.a();
            case 4:
                return BatchWriteParams.a();
            case 5:
                return BooleanString.a();
            case 6:
                // BrowseParamsObject methods appear in an order with no pattern, for example 6
                // calls d() and 9 calls G(), so the case labels must stay as written.
                return BrowseParamsObject.d();
            case 7:
                return BrowseParamsObject.p();
            case 8:
                return BrowseParamsObject.l();
            case 9:
                return BrowseParamsObject.G();
            case 10:
                return BrowseParamsObject.A();
            case 11:
                return BrowseParamsObject.w();
            case 12:
                return BrowseParamsObject.i();
            case 13:
                return BrowseParamsObject.c();
            case 14:
                return BrowseParamsObject.a();
            case 15:
                return BrowseParamsObject.y();
            case 16:
                return BrowseParamsObject.b();
            case 17:
                return BrowseParamsObject.B();
            case 18:
                return BrowseParamsObject.E();
            case 19:
                return BrowseParamsObject.j();
            case 20:
                return BrowseParamsObject.D();
            case 21:
                return BrowseParamsObject.v();
            case 22:
                return BrowseParamsObject.F();
            case 23:
                return BrowseParamsObject.g();
            case 24:
                return BrowseParamsObject.o();
            case 25:
                return BrowseParamsObject.n();
            case 26:
                return BrowseParamsObject.u();
            case 27:
                return BrowseParamsObject.e();
            case 28:
                return BrowseParamsObject.x();
            // Any int outside 0 to 28, such as 29 or -1, calls BrowseParamsObject.C().
            default:
                return BrowseParamsObject.C();
        }
    }
}
