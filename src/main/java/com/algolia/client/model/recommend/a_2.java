/*
 * Adapts thirty no-argument static calls on FallbackParams to Kotlin's Function0, so one class can
 * stand in for any of them wherever a Function0 is expected. The int given at construction picks
 * the call, and each invoke() runs the switch again and calls the chosen method afresh; this class
 * keeps no result between calls.
 */
package com.algolia.client.model.recommend;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class a_2 implements Function0<Object> {
    public final int a;

    /**
     * Accepts any int with no range check; a value above 28 or below 0 is not rejected but reaches
     * the default branch.
     */
    public a_2(int index) {
        this.a = index;
    }

    /**
     * Declared to return Object, so a caller must cast to whatever the selected method produces.
     */
    @Override
    public final Object invoke() {
        // The mapping from case to method follows no pattern, for example 5 reaches O() and 7
        // reaches N(), so renumbering a case changes what every holder of that index gets.
        switch (a) {
            case 0:
                return FallbackParams.a();
            case 1:
                return FallbackParams.r();
            case 2:
                return FallbackParams.i();
            case 3:
                return FallbackParams.n();
            case 4:
                return FallbackParams.d();
            case 5:
                return FallbackParams.O();
            case 6:
                return FallbackParams.b();
            case 7:
                return FallbackParams.N();
            case 8:
                return FallbackParams.e();
            case 9:
                return FallbackParams.Q();
            case 10:
                return FallbackParams.F();
            case 11:
                return FallbackParams.A();
            case 12:
                return FallbackParams.q();
            case 13:
                return FallbackParams.R();
            case 14:
                return FallbackParams.j();
            case 15:
                return FallbackParams.J();
            case 16:
                return FallbackParams.h();
            case 17:
                return FallbackParams.z();
            case 18:
                return FallbackParams.c();
            case 19:
                return FallbackParams.g();
            case 20:
                return FallbackParams.l();
            case 21:
                return FallbackParams.M();
            case 22:
                return FallbackParams.o();
            case 23:
                return FallbackParams.u();
            case 24:
                return FallbackParams.K();
            case 25:
                return FallbackParams.t();
            case 26:
                return FallbackParams.x();
            case 27:
                return FallbackParams.v();
            case 28:
                return FallbackParams.D();
            // Catches every other int, so 29 and -1 both call I().
            default:
                return FallbackParams.I();
        }
    }
}
