/*
 * Acts as a no-argument supplier whose single int, fixed at construction, decides which value
 * every invoke returns. Kinds 0 to 23 forward to static factory methods, 24 to 28 build or return
 * values directly, and any other kind yields one shared default instance. The result is typed
 * Object, so callers must cast it to the type their kind produces.
 */
package app.eldania;

import androidx.compose.runtime.r_2;
import androidx.compose.runtime.u2_2;

import com.braze.images.DefaultBrazeImageLoader;
import com.braze.ui.actions.brazeactions.steps.BaseBrazeActionStep$Companion$runOnUser$1;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.contentcards.managers.BrazeContentCardsManager;
import com.briroria.tappingsolution.models.meditations.search.response.AlgoliaHitResponse;

import units.Dimension;

import kotlin.jvm.functions.Function0;

import textfield.BooleanLocal;
import textfield.ColorsFactory;
import textfield.DefaultValues;
import textfield.FloatLocal;
import textfield.Spacing;
import textfield.StateHolder;

public final class ThunkSupplier implements Function0 {

    /**
     * Read on every invoke; the value is not validated, so an unknown kind silently reaches the
     * default branch.
     */
    public final int kind;

    public ThunkSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Each branch returns at once, so there is no fall-through; the static method is
                // run anew on every invoke rather than cached.
                return com.braze.events.a_2.k();
            case 1:
                return com.braze.events.a_2.l();
            case 2:
                return com.braze.events.a_2.S();
            case 3:
                return com.braze.events.a_2.T();
            case 4:
                return com.braze.events.a_2.J();
            case 5:
                return com.braze.events.a_2.K();
            case 6:
                return com.braze.events.a_2.P();
            case 7:
                return com.braze.events.a_2.Q();
            case 8:
                return com.braze.events.a_2.Y();
            case 9:
                return com.braze.events.a_2.Z();
            case 10:
                return com.braze.events.d_2.b();
            case 11:
                return BaseBrazeActionStep$Companion$runOnUser$1.a();
            case 12:
                return com.braze.events.internal.dispatchmanager.a_2.a();
            case 13:
                return ContentCardAdapter.b();
            case 14:
                return AlgoliaHitResponse.objectTypeSerializer();
            case 15:
                return DefaultBrazeImageLoader.c();
            case 16:
                return DefaultBrazeImageLoader.n();
            case 17:
                return DefaultBrazeImageLoader.o();
            case 18:
                return com.braze.images.a_2.b();
            case 19:
                return com.braze.images.d_2.a();
            case 20:
                return com.braze.images.d_2.b();
            case 21:
                return com.braze.images.d_2.c();
            case 22:
                return com.braze.images.d_2.d();
            case 23:
                return BrazeContentCardsManager.a();
            case 24:
                // Six zero longs and the int 4095 are passed on each call; the meaning of each is
                // set by ColorsFactory.
                return ColorsFactory.create(0L, 0L, 0L, 0L, 0L, 0L, 4095);
            case 25:
                {
                    // The static read initialises the holder class before the default is returned
                    r_2 local = FloatLocal.local;
                    // Autoboxing turns the literal into a Float, since invoke returns Object.
                    return 1.0F;
                }
            case 26:
                {
                    // The static read initialises the holder class before the default is returned
                    u2_2 local = BooleanLocal.local;
                    return Boolean.TRUE;
                }
            case 27:
                // A fresh StateHolder is made on each invoke, so separate callers never share one.
                return new StateHolder();
            case 28:
                // Also new per call, unlike the default branch below.
                return new Spacing(Dimension.of(4), Dimension.of(4), Dimension.of(0));
            default:
                // Every unmatched kind, such as 29 or -1, returns the same shared DefaultValues
                // object.
                return DefaultValues.instance;
        }
    }
}
