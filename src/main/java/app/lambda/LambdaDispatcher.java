/*
 * Implements a two-argument function in which one class covers many small lambdas: invoke casts
 * both arguments to whatever the chosen branch expects and returns that branch's result, so a
 * wrong argument type fails with ClassCastException. Some branches pack values from scroll, pager,
 * text or other UI state into an array and pass it to a helper. Others forward an Integer to a
 * t0_2 method, and others forward a CancellationSignal and a Function0 to a credential controller.
 * The rest are Compose content bodies that first check the changed bits and either draw their
 * content or skip.
 */
package app.lambda;

import android.os.CancellationSignal;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.layout.b1_2;
import androidx.compose.foundation.lazy.w_2;
import androidx.compose.foundation.pager.c_2;
import androidx.compose.foundation.t1;
import androidx.compose.foundation.text.v2_2;
import androidx.compose.material3.j7_2;
import androidx.compose.material3.p7_2;
import androidx.compose.material3.pulltorefresh.l_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.g_2;
import androidx.compose.runtime.h1_2;
import androidx.compose.ui.layout.t0_2;
import androidx.compose.ui.text.input.z_2;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import com.bumptech.glide.e_2;
import com.briroria.tappingsolution.managers.ComposableContent;
import com.briroria.tappingsolution.screens.composables.ScreenContainer;

import layout.ModifierUtils;

import state.ValueProvider;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import util.UpdateAdapter;

import app.theme.AppTheme;

import saver.SemanticsMapper;
import saver.PackedIntPair;

import scope.TextMeasureScope;

/**
 * Two-argument function that runs one of several lambdas, chosen by {@link #kind}.
 */
public final class LambdaDispatcher implements Function2 {
    /**
     * Fixed at construction. Values 0 to 28 pick a branch, and anything else, negatives included,
     * runs the default themed-content body.
     */
    public final int kind;

    // This constructor always selects the first lambda; its argument is ignored.
    public LambdaDispatcher(int ignored) {
        this.kind = 0;
    }

    /**
     * The byte parameter is never read; it only gives this overload a signature apart from the
     * single-int one, so new LambdaDispatcher(5, (byte) 0) picks branch 5 while new
     * LambdaDispatcher(5) picks branch 0.
     */
    public LambdaDispatcher(int kind, byte marker) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                e_2.a((Composer) p1, g_2.Q(1));
                return Unit.INSTANCE;
            }
            // Most branches read only one of the two arguments; this one and the state-packing
            // branches ignore p1.
            case 1: return ((t1) p2).a.j();
            case 2: {
                Integer[] values = new Integer[2];
                w_2 listState = (w_2) p2;
                values[0] = ((h1_2) listState.e.b).j();
                values[1] = ((h1_2) listState.e.c).j();
                return b0_2.j(values);
            }
            case 3: {
                // An empty map becomes null, so the caller gets either null or a map with at least
                // one entry.
                Map map = ((b1_2) p2).b();
                return map.isEmpty() ? null : map;
            }
            case 4: {
                Object[] values = new Object[3];
                c_2 pagerState = (c_2) p2;
                values[0] = ((h1_2) pagerState.d.c_3).j();
                // The second value is passed through UpdateAdapter.clamp with bounds -0.5 and 0.5
                // before it is stored.
                values[1] = UpdateAdapter.clamp(((g1_2) pagerState.d.d).j(), -0.5F, 0.5F);
                values[2] = pagerState.l();
                return b0_2.j(values);
            }
            case 5: {
                v2_2 scrollerPosition = (v2_2) p2;
                // The second packed value is true only when the orientation is Vertical;
                // Horizontal gives false.
                return b0_2.j(scrollerPosition.a.j(), (Orientation) scrollerPosition.f.getValue() == Orientation.Vertical);
            }
            // Kinds 6 to 13 each call one of four t0_2 methods with p2 as the Integer, and each
            // method is reached by two kinds: R by 6 and 12, q by 7 and 11, c by 8 and 13, m by 9
            // and 10. So each pair behaves the same.
            case 6: return ((t0_2) p1).R((Integer) p2);
            case 7: return ((t0_2) p1).q((Integer) p2);
            case 8: return ((t0_2) p1).c((Integer) p2);
            case 9: return ((t0_2) p1).m((Integer) p2);
            case 10: return ((t0_2) p1).m((Integer) p2);
            case 11: return ((t0_2) p1).q((Integer) p2);
            case 12: return ((t0_2) p1).R((Integer) p2);
            case 13: return ((t0_2) p1).c((Integer) p2);
            case 14: {
                Object[] values = new Object[3];
                j7_2 state = (j7_2) p2;
                values[0] = state.c.j();
                values[1] = state.d.j();
                values[2] = state.a;
                return b0_2.j(values);
            }
            case 15: {
                Float[] values = new Float[3];
                p7_2 state = (p7_2) p2;
                values[0] = state.a;
                values[1] = state.c.j();
                values[2] = state.b.j();
                return b0_2.j(values);
            }
            case 16: return (Float) ((l_2) p2).a.d();
            case 17: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // parametersChanged is false only when the low two bits equal 2: changed = 6
                // (binary 110) gives 2 and false, while changed = 5 gives 1 and true. flags keeps
                // just bit 0.
                boolean parametersChanged = (changed & 3) != 2;
                int flags = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Kinds 17 and 18 are identical and draw nothing: they only call S when P returns
                // false.
                if (!composerImpl.P(flags, parametersChanged)) {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                boolean parametersChanged = (changed & 3) != 2;
                int flags = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.P(flags, parametersChanged)) {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Object[] saved = new Object[2];
                TextMeasureScope scope = (TextMeasureScope) p1;
                z_2 value = (z_2) p2;
                // The text and the selection are saved separately, each with its own saver but the
                // same scope, and the two results go to b0_2.f in that order.
                saved[0] = SemanticsMapper.save(value.a, SemanticsMapper.contentSaver, scope);
                long selection = value.b;
                // The selection is a long, so it is wrapped in a PackedIntPair before being handed
                // to its saver.
                saved[1] = SemanticsMapper.save(new PackedIntPair(selection), SemanticsMapper.selectionSaver, scope);
                return b0_2.f(saved);
            }
            case 20:
                // Kinds 20 to 26 each pass the CancellationSignal and the Function0 to a static
                // lambda body on one credential controller and return its result unchanged.
                return CredentialProviderBeginSignInController.$r8$lambda$yDFkb80k0YyfTzmOhBbyapDaNhs((CancellationSignal) p1,
                        (Function0) p2);
            case 21:
                return CredentialProviderCreatePasswordController.$r8$lambda$DM2uT7CPAdg4UQqSfNuODAhystY((CancellationSignal) p1,
                        (Function0) p2);
            case 22:
                return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$99zoIljkziZQzqdKcgsI2u3UXZA((CancellationSignal) p1,
                        (Function0) p2);
            case 23:
                return CredentialProviderGetSignInIntentController.$r8$lambda$QAXEu4vtBxNBX57LzdN07tc4wAE((CancellationSignal) p1,
                        (Function0) p2);
            case 24:
                return CreateDigitalCredentialController.$r8$lambda$J1htrB2uNdrJnHrX43CVgGEgs7o((CancellationSignal) p1,
                        (Function0) p2);
            case 25:
                return CreatePasswordCredentialController.$r8$lambda$mA34QPzQkqAxxlL7Ec_C_PwO0jA((CancellationSignal) p1,
                        (Function0) p2);
            case 26:
                return CreatePublicKeyCredentialController.$r8$lambda$tYbf8Lmz5Gwdn2OkpxSCygD_a34((CancellationSignal) p1,
                        (Function0) p2);
            // Returns the provider's current value; p1 is ignored.
            case 27: return ((ValueProvider) p2).getValue();
            case 28: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                boolean parametersChanged = (changed & 3) != 2;
                int flags = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The screen is drawn only when P returns true, at full width (fraction 1.0) with
                // null as its second argument; otherwise S is called and nothing is drawn.
                if (composerImpl.P(flags, parametersChanged)) {
                    ScreenContainer.render(ModifierUtils.fillWidth(androidx.compose.ui.l_2.a,
                            1.0F), null, ComposableContent.screenContent, composer, 390, 2);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                boolean parametersChanged = (changed & 3) != 2;
                int flags = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // This branch serves every kind not listed above. When P allows it, it wraps the
                // themed content with both boolean arguments false.
                if (composerImpl.P(flags, parametersChanged)) {
                    AppTheme.wrap(false, false, ComposableContent.themedContent, composer, 384, 3);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
