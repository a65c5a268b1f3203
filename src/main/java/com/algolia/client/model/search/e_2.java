/*
 * Adapts thirty no-argument static calls to Kotlin's Function0, chosen by the index given to the
 * constructor. Indexes 0 to 3 call HighlightResultOption and IgnorePlurals, and 4 onward call
 * IndexSettings. Each invoke() runs the switch again and repeats the call, keeping no result.
 */
package com.algolia.client.model.search;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class e_2 implements Function0<Object> {
    /**
     * Final selector; one instance always makes the same call.
     */
    public final int a;

    /**
     * Accepts any int without a check; an unmatched value uses the default.
     */
    public e_2(int index) {
        this.a = index;
    }

    /**
     * Returns Object; the caller must cast.
     */
    @Override
    public final Object invoke() {
        // Index order follows no pattern, so reordering cases changes what existing indexes reach.
        switch (a) {
            case 0:
                // HighlightResultOption is listed b() before a(): 0 calls b() and 1 calls a().
                return HighlightResultOption.b();
            case 1:
                return HighlightResultOption.a();
            case 2:
                return IgnorePlurals.BooleanStringValue.a();
            case 3:
                return IgnorePlurals.ListOfSupportedLanguageValue.a();
            case 4:
                // The IndexSettings methods are in no set order, for example 4 calls a(), 5 calls
                // o() and 16 calls C().
                return IndexSettings.a();
            case 5:
                return IndexSettings.o();
            case 6:
                return IndexSettings.j();
            case 7:
                return IndexSettings.u();
            case 8:
                return IndexSettings.b();
            case 9:
                return IndexSettings.g();
            case 10:
                return IndexSettings.p();
            case 11:
                return IndexSettings.h();
            case 12:
                return IndexSettings.l();
            case 13:
                return IndexSettings.r();
            case 14:
                return IndexSettings.w();
            case 15:
                return IndexSettings.z();
            case 16:
                return IndexSettings.C();
            case 17:
                return IndexSettings.q();
            case 18:
                return IndexSettings.y();
            case 19:
                return IndexSettings.F();
            case 20:
                return IndexSettings.D();
            case 21:
                return IndexSettings.B();
            case 22:
                return IndexSettings.A();
            case 23:
                return IndexSettings.d();
            case 24:
                return IndexSettings.i();
            case 25:
                return IndexSettings.f();
            case 26:
                return IndexSettings.t();
            case 27:
                return IndexSettings.x();
            case 28:
                return IndexSettings.m();
            // Any int outside 0 to 28, such as 29 or -1, calls IndexSettings.v().
            default:
                return IndexSettings.v();
        }
    }
}
