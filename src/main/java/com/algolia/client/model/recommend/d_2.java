/*
 * Adapts thirty no-argument static calls to Kotlin's Function0: one on RecommendRule and the rest
 * on RecommendSearchParams. The index given to the constructor decides which one runs. Each
 * invoke() takes the switch again and calls the method again, so this class holds no cached value.
 */
package com.algolia.client.model.recommend;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class d_2 implements Function0<Object> {
    /**
     * Read only by invoke(); final, so the choice made at construction holds for the object's
     * life.
     */
    public final int a;

    /**
     * Any int is accepted; out-of-range values are not checked here.
     */
    public d_2(int index) {
        this.a = index;
    }

    /**
     * Returns Object; the caller must cast to the type the chosen method yields.
     */
    @Override
    public final Object invoke() {
        // Only index 0 reaches RecommendRule; 1 through 28 and the default all go to
        // RecommendSearchParams, in an order that follows no pattern, e.g. 1 calls F() and 13
        // calls a().
        switch (a) {
            case 0:
                return RecommendRule.a();
            case 1:
                return RecommendSearchParams.F();
            case 2:
                return RecommendSearchParams.L();
            case 3:
                return RecommendSearchParams.v();
            case 4:
                return RecommendSearchParams.p();
            case 5:
                return RecommendSearchParams.l();
            case 6:
                return RecommendSearchParams.q();
            case 7:
                return RecommendSearchParams.b();
            case 8:
                return RecommendSearchParams.k();
            case 9:
                return RecommendSearchParams.f();
            case 10:
                return RecommendSearchParams.B();
            case 11:
                return RecommendSearchParams.d();
            case 12:
                return RecommendSearchParams.c();
            case 13:
                return RecommendSearchParams.a();
            case 14:
                return RecommendSearchParams.w();
            case 15:
                return RecommendSearchParams.O();
            case 16:
                return RecommendSearchParams.E();
            case 17:
                return RecommendSearchParams.A();
            case 18:
                return RecommendSearchParams.K();
            case 19:
                return RecommendSearchParams.J();
            case 20:
                return RecommendSearchParams.M();
            case 21:
                return RecommendSearchParams.Q();
            case 22:
                return RecommendSearchParams.j();
            case 23:
                return RecommendSearchParams.u();
            case 24:
                return RecommendSearchParams.I();
            case 25:
                return RecommendSearchParams.n();
            case 26:
                return RecommendSearchParams.N();
            case 27:
                return RecommendSearchParams.z();
            case 28:
                return RecommendSearchParams.m();
            // Reached by any int outside 0 to 28, so 29 and -1 both call G().
            default:
                return RecommendSearchParams.G();
        }
    }
}
