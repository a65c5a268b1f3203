/*
 * Builds the audiobooks screen in Compose. It resolves or reuses an AudiobooksViewModel, turns its
 * flows into state, and draws a top bar. It runs a load effect and a connection-keyed effect, then
 * shows either refreshable content or a no-connection view depending on the connectivity state.
 * Values that must survive recomposition (coroutine scope, refresh flag, callbacks) are stored
 * through the composer's slot table, and a restart lambda is registered at the end.
 */
package com.briroria.tappingsolution.screens.home.audiobooks;

import android.content.Context;

import androidx.compose.animation.core.g0_2;
import androidx.compose.foundation.text.contextmenu.internal.s_2;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.t2_2;
import androidx.compose.runtime.u1_2;
import androidx.compose.ui.platform.f0_2;
import androidx.lifecycle.e1_2;
import androidx.work.impl.l_2;

import com.briroria.tappingsolution.network.utils.Status;
import com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda;
import com.briroria.tappingsolution.screens.composables.AppComposables;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.b0_2;

/**
 * Compose content of the audiobooks screen.
 */
public abstract class AudiobooksFragmentKt {
    /**
     * The three composable lambdas below are built only in the static initializer, each with its
     * own fixed key.
     */
    public static final androidx.compose.runtime.internal.a_2 ScreenLambdaFirst;
    public static final androidx.compose.runtime.internal.a_2 ScreenLambdaSecond;
    public static final androidx.compose.runtime.internal.a_2 ScreenLambdaThird;
    public static final int stableCount = 0;
    public static final int stableMarker = 0;

    /**
     * i is the caller's change bitmask; bit 0 decides whether the passed viewModel is used as
     * given.
     */
    public static final void AudiobooksScreen(AudiobooksViewModel viewModel, androidx.compose.runtime.j_2 composer, int i) {
        e0_2 composerImpl = (e0_2) composer;
        composerImpl.a0(-2005799818);
        // OR-ing in 2 makes the second argument of P false exactly when bit 0 of i is clear,
        // because changed & 3 then equals 2.
        int changed = i | 2;
        AudiobooksViewModel audiobooksViewModel;
        if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
            composerImpl.U();
            // With bit 0 of i set and z() false, the supplied view model is kept; otherwise it is
            // looked up from the owner below.
            if ((i & 1) != 0 && !composerImpl.z()) {
                composerImpl.S();
                audiobooksViewModel = viewModel;
            } else {
                // Resolve the view model from the current ViewModelStoreOwner
                e1_2 owner = o5.a_2.a(composerImpl);
                // A ViewModelStoreOwner is required; without one the screen cannot get a view
                // model and fails at once.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                eq.g_2 factory = com.bumptech.glide.d_2.l(owner, composerImpl);
                // Owners that implement androidx.lifecycle.j_2 supply their own creation extras;
                // all others get the default n5.a_2.b.
                n5.c_2 defaultViewModelCreationExtras = owner instanceof androidx.lifecycle.j_2
                        ? ((androidx.lifecycle.j_2) owner).getDefaultViewModelCreationExtras() : n5.a_2.b;
                audiobooksViewModel = (AudiobooksViewModel) a.a_2.n0(Reflection.getOrCreateKotlinClass(AudiobooksViewModel.class), owner, factory, defaultViewModelCreationExtras, composerImpl);
            }
            composerImpl.r();
            Context context = (Context) composerImpl.k(f0_2.b);
            Object scopeValue = composerImpl.M();
            androidx.compose.runtime.d_2 emptyValue = androidx.compose.runtime.i_2.a;
            // M() returns the stored slot value, and the empty sentinel marks the first
            // composition; storing the scope with j0 makes later recompositions reuse the same
            // coroutine scope.
            if (scopeValue == emptyValue) {
                scopeValue = androidx.compose.runtime.g_2.q(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.j0(scopeValue);
            }
            b0_2 scope = (b0_2) scopeValue;
            // Status starts as LOADING until the view model's status flow emits.
            b1_2 statusState = androidx.compose.runtime.g_2.n(audiobooksViewModel.status, Status.LOADING, null, composerImpl, 48, 2);
            t2_2 isConnectedState = androidx.compose.runtime.g_2.o(audiobooksViewModel.isConnected, composerImpl);
            b1_2 selectionState = androidx.compose.runtime.g_2.o(audiobooksViewModel.selection, composerImpl);
            b1_2 sectionsState = androidx.compose.runtime.g_2.o(audiobooksViewModel.sections, composerImpl);
            Object refreshingValue = composerImpl.M();
            // The refresh flag is remembered and starts false; AudiobooksLoadAction receives this
            // same state object.
            if (refreshingValue == emptyValue) {
                refreshingValue = androidx.compose.runtime.g_2.A(Boolean.FALSE);
                composerImpl.j0(refreshingValue);
            }
            b1_2 refreshingState = (b1_2) refreshingValue;
            boolean headerChanged = composerImpl.i(audiobooksViewModel);
            Object headerAction = composerImpl.M();
            // The callback is rebuilt only when the view model instance changed or the slot is
            // still empty, so the lambda passed to TopBar keeps its identity across
            // recompositions.
            if (headerChanged || headerAction == emptyValue) {
                headerAction = new l_2(audiobooksViewModel, 19);
                composerImpl.j0(headerAction);
            }
            AppComposables.TopBar(null, null, (Function0) headerAction, null, null, null, composerImpl, 0, 59);
            Unit unit = Unit.INSTANCE;
            boolean loadChanged = composerImpl.i(audiobooksViewModel);
            Object loadEffect = composerImpl.M();
            if (loadChanged || loadEffect == emptyValue) {
                loadEffect = new AudiobooksFragmentKt$AudiobooksScreen$2$1(audiobooksViewModel, null);
                composerImpl.j0(loadEffect);
            }
            // This effect is keyed by the constant Unit, unlike the connection effect below, which
            // is keyed by the current connectivity value.
            androidx.compose.runtime.g_2.i(composerImpl, unit, (Function2) loadEffect);
            Boolean isConnected = (Boolean) isConnectedState.getValue();
            // Both the state object and the view model take part in the change check; a change in
            // either rebuilds the effect lambda.
            boolean connectionChanged = composerImpl.g(isConnectedState) | composerImpl.i(audiobooksViewModel);
            Object connectionEffect = composerImpl.M();
            if (connectionChanged || connectionEffect == emptyValue) {
                connectionEffect = new AudiobooksFragmentKt$AudiobooksScreen$3$1(audiobooksViewModel, isConnectedState, null);
                composerImpl.j0(connectionEffect);
            }
            // Keyed by the connectivity value read above, so a new value gives this effect a new
            // key.
            androidx.compose.runtime.g_2.i(composerImpl, isConnected, (Function2) connectionEffect);
            // Each branch opens its own group with a distinct key and closes it with q(false), so
            // the connected and disconnected layouts never share slots.
            if ((Boolean) isConnectedState.getValue()) {
                composerImpl.Y(1098974561);
                boolean isRefreshing = (Boolean) refreshingState.getValue();
                boolean refreshChanged = composerImpl.i(audiobooksViewModel) | composerImpl.i(scope);
                Object audiobooksLoadAction = composerImpl.M();
                if (refreshChanged || audiobooksLoadAction == emptyValue) {
                    // The load action holds the view model, the scope and the refresh flag, and is
                    // rebuilt when the view model or the scope changes.
                    audiobooksLoadAction = new AudiobooksLoadAction(audiobooksViewModel, scope, refreshingState);
                    composerImpl.j0(audiobooksLoadAction);
                }
                // The content lambda is an s_2 of kind 2 that captures the selection, sections,
                // view model, context and status; it is wrapped with key -24556298.
                AppComposables.RefreshableContent(null, isRefreshing, (Function0) audiobooksLoadAction,
                        c1.g_2.d(-24556298, new s_2(selectionState, sectionsState, audiobooksViewModel, context, statusState, 2), composerImpl), composerImpl, 3072);
                composerImpl.q(false);
            } else {
                composerImpl.Y(1103481837);
                AppComposables.NoConnectionContent(0, 1, composerImpl, null);
                composerImpl.q(false);
            }
        } else {
            // On the skip path no lookup happens, and the passed view model is carried on
            // unchanged to the restart lambda.
            composerImpl.S();
            audiobooksViewModel = viewModel;
        }
        // A restart scope exists only when the composer returns one; its d field then gets a g0_2
        // built from the resolved view model and the original i.
        u1_2 restartScope = composerImpl.s();
        if (restartScope != null) {
            restartScope.d = new g0_2(audiobooksViewModel, i, 18);
        }
    }

    static {
        // Kinds 17 and 18 of AgeGateScreenLambda and kind 17 of b0.b_2 back the three static
        // lambdas.
        AgeGateScreenLambda ageGateScreenLambda = new AgeGateScreenLambda(17);
        ScreenLambdaFirst = new androidx.compose.runtime.internal.a_2(ageGateScreenLambda, -2018676706, false);
        AgeGateScreenLambda ageGateScreenLambda2 = new AgeGateScreenLambda(18);
        ScreenLambdaSecond = new androidx.compose.runtime.internal.a_2(ageGateScreenLambda2, 1837504724, false);
        b0.b_2 contentLambda = new b0.b_2(17);
        ScreenLambdaThird = new androidx.compose.runtime.internal.a_2(contentLambda, 527084226, false);
    }
}
