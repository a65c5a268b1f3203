/*
 * Stands in for many no-argument suppliers of Braze SDK values with one Function0 class: kind,
 * fixed at construction, picks which static method invoke calls, and the result is returned as
 * Object without being stored, so each invoke makes the call afresh.
 */
package galdeLor;

import com.braze.communication.dust.h_2;
import com.braze.communication.dust.i_2;
import com.braze.configuration.BrazeConfig;
import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.triggers.managers.a_2;
import com.braze.triggers.managers.b_2;
import com.braze.triggers.managers.c_2;
import com.braze.triggers.managers.f_2;

import kotlin.jvm.functions.Function0;

public final class BrazeStaticSupplier implements Function0 {
    // Selects which supplier invoke() delegates to.
    public final int kind;

    public BrazeStaticSupplier(int kind) { this.kind = kind; }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 each map to one named call; any other kind, including negative ones, ends
        // in BrazeConfigurationProvider.p(), so an out-of-range kind yields that value instead of
        // failing.
        switch (kind) {
            case 0: return h_2.d();
            case 1: return h_2.b();
            case 2: return h_2.c();
            case 3: return h_2.e();
            case 4: return i_2.a();
            case 5: return a_2.b();
            case 6: return a_2.a();
            case 7: return b_2.a();
            case 8: return c_2.a();
            case 9: return f_2.m();
            case 10: return f_2.n();
            case 11: return f_2.c();
            case 12: return f_2.d();
            case 13: return f_2.j();
            case 14: return f_2.e();
            case 15: return f_2.f();
            case 16: return f_2.k();
            case 17: return f_2.h();
            case 18: return f_2.i();
            // The full package name is needed here because the imported h_2 is the class in
            // communication.dust, a different class.
            case 19: return com.braze.triggers.managers.h_2.b();
            case 20: return BrazeConfig.Builder.a();
            case 21: return BrazeConfig.Builder.b();
            case 22: return BrazeConfigurationProvider.l();
            case 23: return BrazeConfigurationProvider.t();
            case 24: return BrazeConfigurationProvider.o();
            case 25: return BrazeConfigurationProvider.k();
            case 26: return BrazeConfigurationProvider.i();
            case 27: return BrazeConfigurationProvider.s();
            case 28: return BrazeConfigurationProvider.u();
            default: return BrazeConfigurationProvider.p();
        }
    }
}
