/*
 * Adapts thirty no-argument static calls to Kotlin's Function0, chosen by the index given to the
 * constructor. Indexes 0 to 24 call ConsequenceParams, and the rest call ConsequenceQueryObject
 * and DeleteByParams. Each invoke() runs the switch again and makes the call anew; nothing is
 * cached.
 */
package com.algolia.client.model.search;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class c_2 implements Function0<Object> {
    /**
     * Final selector; an instance keeps its target for life.
     */
    public final int a;

    /**
     * Accepts any int; values outside 0 to 28 go to the default.
     */
    public c_2(int index) {
        this.a = index;
    }

    /**
     * Returns Object, so the caller must cast.
     */
    @Override
    public final Object invoke() {
        // The ConsequenceParams methods are listed in no set order, for example 0 calls t() and 16
        // calls a(), so the labels must be kept as written.
        switch (a) {
            case 0:
                return ConsequenceParams.t();
            case 1:
                return ConsequenceParams.B();
            case 2:
                return ConsequenceParams.s();
            case 3:
                return ConsequenceParams.h();
            case 4:
                return ConsequenceParams.z();
            case 5:
                return ConsequenceParams.i();
            case 6:
                return ConsequenceParams.p();
            case 7:
                return ConsequenceParams.o();
            case 8:
                return ConsequenceParams.d();
            case 9:
                return ConsequenceParams.e();
            case 10:
                return ConsequenceParams.C();
            case 11:
                return ConsequenceParams.k();
            case 12:
                return ConsequenceParams.A();
            case 13:
                return ConsequenceParams.w();
            case 14:
                return ConsequenceParams.f();
            case 15:
                return ConsequenceParams.x();
            case 16:
                return ConsequenceParams.a();
            case 17:
                return ConsequenceParams.y();
            case 18:
                return ConsequenceParams.G();
            case 19:
                return ConsequenceParams.g();
            case 20:
                return ConsequenceParams.E();
            case 21:
                return ConsequenceParams.F();
            case 22:
                return ConsequenceParams.J();
            case 23:
                return ConsequenceParams.D();
            case 24:
                return ConsequenceParams.r();
            case 25:
                // ConsequenceQueryObject takes b() at 25 and a() at 26.
                return ConsequenceQueryObject.b();
            case 26:
                return ConsequenceQueryObject.a();
            case 27:
                return DeleteByParams.a();
            case 28:
                return DeleteByParams.e();
            // Any int outside 0 to 28, such as 29 or -1, calls DeleteByParams.c(); with 27 and 28
            // this switch covers a(), e() and c().
            default:
                return DeleteByParams.c();
        }
    }
}
