/*
 * Zero-argument supplier whose index picks one of many results: static factories on UriAction,
 * DataStoreKey, BrazeActionParser and a_2, new instances of e_2, t0_2 or StateHolder, a value
 * built through m, or Unit. Indexes 0 to 28 each have their own branch, and any other value,
 * negative ones included, falls to a_2.j(). Nothing is cached, so each call repeats the work of
 * its branch.
 */
package app.ui.actions;

import androidx.lifecycle.t0_2;

import coil.request.m;

import com.braze.enums.DataStoreKey;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;

import factories.FactoryProvider;

import io.ktor.util.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import models.RegisteredModel;

import state.StateHolder;
import state.StateSource;

public final class ServiceSupplier implements Function0 {

    public final int index;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UriAction.l();
            case 1:
                return UriAction.b();
            case 2:
                return new e_2();
            case 3:
                // Each call makes a new StateSource and a StateHolder around it; no pair is shared
                // between calls.
                StateSource stateSource = new StateSource();
                return new StateHolder(stateSource);
            // Indexes 4, 5 and 6 do nothing and return Unit.
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return DataStoreKey.a();
            case 8:
                return BrazeActionParser.e();
            case 9:
                return new t0_2();
            case 10:
                // A new m is made on each call; the Kotlin class of RegisteredModel and a
                // FactoryProvider made with 18 go to builder.a, and then builder.b() gives the
                // result.
                m builder = new m();
                FactoryProvider factoryProvider = new FactoryProvider(18);
                builder.a(Reflection.getOrCreateKotlinClass(RegisteredModel.class), factoryProvider);
                return builder.b();
            case 11:
                // From index 11 on, each case calls a different no-argument method of a_2, and the
                // method letters do not follow index order, so check the case itself instead of
                // inferring it.
                return com.braze.events.a_2.b();
            case 12:
                return com.braze.events.a_2.e();
            case 13:
                return com.braze.events.a_2.c();
            case 14:
                return com.braze.events.a_2.d();
            case 15:
                return com.braze.events.a_2.V();
            case 16:
                return com.braze.events.a_2.W();
            case 17:
                return com.braze.events.a_2.n();
            case 18:
                return com.braze.events.a_2.a();
            case 19:
                return com.braze.events.a_2.d0();
            case 20:
                return com.braze.events.a_2.M();
            case 21:
                return com.braze.events.a_2.N();
            case 22:
                return com.braze.events.a_2.u();
            case 23:
                return com.braze.events.a_2.m();
            case 24:
                return com.braze.events.a_2.b0();
            case 25:
                return com.braze.events.a_2.f();
            case 26:
                return com.braze.events.a_2.g();
            case 27:
                return com.braze.events.a_2.h();
            case 28:
                return com.braze.events.a_2.i();
            default:
                return com.braze.events.a_2.j();
        }
    }

    public ServiceSupplier(int i) {
        this.index = i;
    }
}
