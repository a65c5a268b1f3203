/*
 * Maps a construction-time index to one of thirty static no-argument calls on composition model
 * classes and returns that call's result each time this Kotlin Function0 is invoked. Indexes 3
 * through 25 all call methods on BaseInjectionQueryParameters, in an order that does not follow
 * the method letters.
 */
package com.algolia.client.model.composition;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    /**
     * Fixed at construction; an index of 26, for example, makes every invoke return
     * BatchParams.a().
     */
    public final int a;

    public a_2(int index) {
        this.a = index;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: return AroundRadius.AroundRadiusAllValue.a();
            case 1: return AroundRadiusAll.a();
            case 2: return BannerImage.a();
            case 3: return BaseInjectionQueryParameters.l();
            case 4: return BaseInjectionQueryParameters.a();
            case 5: return BaseInjectionQueryParameters.e();
            case 6: return BaseInjectionQueryParameters.r();
            case 7: return BaseInjectionQueryParameters.w();
            case 8: return BaseInjectionQueryParameters.d();
            case 9: return BaseInjectionQueryParameters.p();
            case 10: return BaseInjectionQueryParameters.f();
            case 11: return BaseInjectionQueryParameters.j();
            case 12: return BaseInjectionQueryParameters.q();
            case 13: return BaseInjectionQueryParameters.v();
            case 14: return BaseInjectionQueryParameters.i();
            case 15: return BaseInjectionQueryParameters.n();
            case 16: return BaseInjectionQueryParameters.u();
            case 17: return BaseInjectionQueryParameters.s();
            case 18: return BaseInjectionQueryParameters.b();
            case 19: return BaseInjectionQueryParameters.o();
            case 20: return BaseInjectionQueryParameters.t();
            case 21: return BaseInjectionQueryParameters.g();
            case 22: return BaseInjectionQueryParameters.h();
            case 23: return BaseInjectionQueryParameters.k();
            case 24: return BaseInjectionQueryParameters.m();
            case 25: return BaseInjectionQueryParameters.c();
            case 26: return BatchParams.a();
            case 27: return BooleanString.a();
            case 28: return Composition.b();
            // Any index outside 0 to 28 lands here, so 29, 30 and -1 all yield Composition.a().
            default: return Composition.a();
        }
    }
}
