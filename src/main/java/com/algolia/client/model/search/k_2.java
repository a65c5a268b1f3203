/*
 * Defers one no-argument static call until invoke, picked by the constructor's int. Selector 0
 * calls SecuredApiKeyRestrictions.a, 1 calls SemanticSearch.a, and 2 through 28 each call a
 * different SettingsResponse method. Any other value, negative or above 28, falls to
 * SettingsResponse.n, so it too returns a SettingsResponse result.
 */
package com.algolia.client.model.search;

import kotlin.jvm.functions.Function0;

public final class k_2 implements Function0 {
    /**
     * Final selector, so it never changes after construction.
     */
    public final int a;

    public k_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: new k_2(6).invoke() returns SettingsResponse.a(), while new k_2(30).invoke()
        // goes through the default and returns SettingsResponse.n().
        switch (this.a) {
            case 0:
                return SecuredApiKeyRestrictions.a();
            case 1:
                return SemanticSearch.a();
            case 2:
                return SettingsResponse.F();
            case 3:
                return SettingsResponse.q();
            case 4:
                return SettingsResponse.e();
            case 5:
                return SettingsResponse.C();
            case 6:
                return SettingsResponse.a();
            case 7:
                return SettingsResponse.g();
            case 8:
                return SettingsResponse.y();
            case 9:
                return SettingsResponse.i();
            case 10:
                return SettingsResponse.E();
            case 11:
                return SettingsResponse.p();
            case 12:
                return SettingsResponse.A();
            case 13:
                return SettingsResponse.t();
            case 14:
                return SettingsResponse.r();
            case 15:
                return SettingsResponse.l();
            case 16:
                return SettingsResponse.D();
            case 17:
                return SettingsResponse.b();
            case 18:
                return SettingsResponse.z();
            case 19:
                return SettingsResponse.B();
            case 20:
                return SettingsResponse.h();
            case 21:
                return SettingsResponse.k();
            case 22:
                return SettingsResponse.f();
            case 23:
                return SettingsResponse.j();
            case 24:
                return SettingsResponse.d();
            case 25:
                return SettingsResponse.v();
            case 26:
                return SettingsResponse.x();
            case 27:
                return SettingsResponse.s();
            case 28:
                return SettingsResponse.c();
            // Reached by 29 and by every unlisted value, so it never throws for a bad selector.
            default:
                return SettingsResponse.n();
        }
    }
}
