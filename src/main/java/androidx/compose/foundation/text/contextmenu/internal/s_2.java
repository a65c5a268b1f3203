/*
 * Bundles several composable bodies behind one two-argument callable. Each constructor fixes the
 * selector field a and spreads its inputs over the five Object fields, and invoke casts those
 * fields back according to a. Tags 0, 2 and 4 do their own work: they build a layout node, switch
 * a lazy list on a loaded status, or draw a menu whose top corners depend on an expanded flag.
 * Tags 1, 3, 5 and the default branch forward straight to a screen or section composable. All
 * fields are final, so one instance always runs the same branch with the same inputs.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.content.Context;

import androidx.compose.foundation.text.n0_2;
import androidx.compose.material3.z_2;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.runtime.t2_2;
import androidx.compose.ui.layout.a0_2;
import androidx.compose.ui.layout.u0_2;

import com.briroria.tappingsolution.network.utils.Status;
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel;
import com.briroria.tappingsolution.screens.composables.AppComposables;
import com.briroria.tappingsolution.screens.composables.ComposableHelpers;
import com.briroria.tappingsolution.screens.home.audiobooks.AudiobooksViewModel;
import com.briroria.tappingsolution.screens.home.dashboard.DashboardScreenKt;
import com.briroria.tappingsolution.screens.home.dashboard.DashboardViewModel;
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel;
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.SeriesViewModel;
import com.briroria.tappingsolution.screens.media.components.ExpandedChangeLambda;
import com.briroria.tappingsolution.screens.media.components.MediaMenuState;
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionComposablesKt;
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionUiState;
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioComeFromEnum;
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioScreenKt;
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioViewModel;

import d0.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Every branch returns Unit.a and casts the second invoke argument to Integer, so any other type
 * fails with ClassCastException, and null fails in each branch because it is unboxed or has
 * getClass called on it.
 */
public final class s_2 implements Function2 {
    /**
     * Branch selector read by invoke: 0 to 5 pick the matching case, and any other value,
     * including the 6 set by the RalnoLioViewModel constructor, falls to the default branch.
     */
    public final int a;
    /**
     * Inputs for the selected branch; their meaning and slot differ per tag, so a constructor and
     * its case in invoke must agree on which field holds which value, e.g. tag 4 keeps onClick in
     * f_3 and onSelect in b.
     */
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f_3;

    /**
     * Sets tag 3; the four view models go into b to e and the nav controller into f_3, the same
     * order the DashboardScreen call reads them back.
     */
    public s_2(DashboardViewModel viewModel, DailyInspirationViewModel dailyInspirationViewModel,
            SeriesViewModel seriesViewModel, CardDeckViewModel cardDeckViewModel, g8.p_2 navController, int flags) {
        a = 3;
        this.b = viewModel;
        this.c = dailyInspirationViewModel;
        d = seriesViewModel;
        e = cardDeckViewModel;
        this.f_3 = navController;
    }

    /**
     * Sets tag 5; the primary action goes into f_3 and the secondary into e, crossed relative to
     * argument order, and case 5 reads them back the same crossed way.
     */
    public s_2(AttributionUiState uiState, Function1 onSelect, Function1 onInput, Function0 onPrimaryAction,
            Function0 onSecondaryAction, int flags) {
        a = 5;
        this.b = uiState;
        this.c = onSelect;
        d = onInput;
        this.f_3 = onPrimaryAction;
        e = onSecondaryAction;
    }

    /**
     * Sets tag 6, which invoke handles in its default branch; onBack lands in f_3 while the two
     * actions sit in d and e.
     */
    public s_2(RalnoLioViewModel viewModel, RalnoLioComeFromEnum comeFrom, Function0 onBack,
            Function0 onPrimaryAction, Function0 onSecondaryAction, int flags) {
        a = 6;
        this.b = viewModel;
        this.c = comeFrom;
        this.f_3 = onBack;
        d = onPrimaryAction;
        e = onSecondaryAction;
    }

    /**
     * General form with an explicit tag: arguments are stored in order into b through f_3, so the
     * caller must pass them in the order the chosen case casts them, for tag 0 a modifier, the
     * state, content, provider and dismiss callback.
     */
    public s_2(Object first, b1_2 state, Object third, Object fourth, Object fifth, int tag) {
        a = tag;
        b = first;
        c = state;
        d = third;
        e = fourth;
        f_3 = fifth;
    }

    /**
     * Sets tag 1; title is stored in c and the modifier in b, the reverse of argument order,
     * matching case 1 reading title from second and modifier from first.
     */
    public s_2(String title, androidx.compose.ui.o_2 modifier, Function2 content, gs.n content2, Function2 content3,
            int flags) {
        a = 1;
        this.c = title;
        this.b = modifier;
        d = content;
        e = content2;
        this.f_3 = content3;
    }

    /**
     * Sets tag 4; the click callback goes into f_3 so that b to e hold selection callback,
     * expanded state, menu state and change callback in argument order.
     */
    public s_2(Function0 onClick, Function1 onSelect, b1_2 expandedState, MediaMenuState menuState,
            Function1 onChange) {
        a = 4;
        this.f_3 = onClick;
        this.b = onSelect;
        this.c = expandedState;
        d = menuState;
        e = onChange;
    }

    /**
     * Copies the fields into locals named by slot position, then dispatches on the tag; every
     * branch casts the first argument to the composer type.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int tag = this.a;
        androidx.compose.ui.l_2 modifierCompanion = androidx.compose.ui.l_2.a;
        // Sentinel compared with what M() returns: when equal, a branch builds a fresh object and
        // stores it with j0, otherwise it reuses the returned one.
        androidx.compose.runtime.d_2 empty = androidx.compose.runtime.i_2.a;
        Object fourth = e;
        Object third = d;
        Object fifth = this.f_3;
        Object second = this.c;
        Object first = this.b;
        switch (tag) {
            case 0:
                {
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) first;
                    b1_2 state = (b1_2) second;
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) third;
                    androidx.compose.foundation.text.contextmenu.provider.c_2 provider = (androidx.compose.foundation.text.contextmenu.provider.c_2) fourth;
                    Function0 onDismiss = (Function0) fifth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    int changed = (Integer) changedArg;
                    // The low two bits decide the second argument to P: changed = 2 gives false,
                    // while 0, 1 or 3 give true; the low bit goes separately as forceFlag.
                    boolean shouldRender = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    e0_2 composerImpl = (e0_2) composer;
                    // When P returns false the branch skips everything below and only calls S().
                    if (composerImpl.P(forceFlag, shouldRender)) {
                        Object remembered = composerImpl.M();
                        // Only the sentinel is checked here, so the n0_2 built from the first
                        // state seen at this slot keeps being reused.
                        if (remembered == empty) {
                            remembered = new n0_2(4, state);
                            composerImpl.j0(remembered);
                        }
                        // The remembered function is applied to the incoming modifier through
                        // a0_2.m, and that result, not the raw modifier, is what gets materialized
                        // below.
                        androidx.compose.ui.o_2 positionedModifier = a0_2.m(modifier, (Function1) remembered);
                        u0_2 measurePolicy = d0.o_2.d(androidx.compose.ui.b_2.a, true);
                        // Hash of the composer's T value, written into the node further down next
                        // to the local map.
                        int hashCode = Long.hashCode(composerImpl.T);
                        o1_2 localMap = composerImpl.m();
                        androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, positionedModifier);
                        androidx.compose.ui.node.g_2.L.getClass();
                        Function0 factory = androidx.compose.ui.node.f_2.b;
                        // Between c0() and q(true) the node is opened, with l(factory) when S is
                        // set and m0() otherwise; the setter calls that follow must stay inside
                        // this pair.
                        composerImpl.c0();
                        if (composerImpl.S) {
                            composerImpl.l(factory);
                        } else {
                            composerImpl.m0();
                        }
                        // Each g_2.M call pairs a value with a setter key from f_2, in the order
                        // measure policy, local map, hash, then the materialized modifier, with
                        // g_2.I run on the g key before the modifier.
                        androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d);
                        androidx.compose.runtime.g_2.M(composer, hashCode, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c);
                        // Content is emitted first with change value 0, then the provider receives
                        // onDismiss with 6, so the provider's output comes after the content
                        // inside the same node.
                        content.invoke(composer, Integer.valueOf(0));
                        provider.b(onDismiss, composer, 6);
                        composerImpl.q(true);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.a;
                }
            case 1:
                {
                    String title = (String) second;
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) first;
                    Function2 content = (Function2) third;
                    gs.n content2 = (gs.n) fourth;
                    Function2 content3 = (Function2) fifth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    ((Integer) changedArg).getClass();
                    ComposableHelpers.ContentSection(title, modifier, content, content2, content3, composer,
                            androidx.compose.runtime.g_2.Q(391));
                    return Unit.a;
                }
            case 2:
                {
                    t2_2 primaryState = (t2_2) first;
                    t2_2 secondaryState = (t2_2) second;
                    AudiobooksViewModel viewModel = (AudiobooksViewModel) third;
                    Context context = (Context) fourth;
                    t2_2 statusState = (t2_2) fifth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    int changed = (Integer) changedArg;
                    // Same bit test as case 0: changed = 2 skips to S(), other low-bit patterns
                    // let P decide.
                    boolean shouldRender = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    e0_2 composerImpl = (e0_2) composer;
                    if (composerImpl.P(forceFlag, shouldRender)) {
                        // Branches on the Status ordinal: 0 shows the list, 1 a list placeholder,
                        // 2 a circular indicator, 3 a group with no content between Y and
                        // q(false), and any other ordinal throws the value built by f.a_2.v.
                        int ordinal = ((Status) statusState.getValue()).ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        throw f.a_2.v(composerImpl, -2123761205, false);
                                    }
                                    composerImpl.Y(-1408024278);
                                    composerImpl.q(false);
                                } else {
                                    composerImpl.Y(-1412161259);
                                    AppComposables.CircularLoadingIndicator(null, 0.0F, 0L, false, 0L, composer, 0,
                                            63);
                                    composerImpl.q(false);
                                }
                            } else {
                                composerImpl.Y(-1412073033);
                                AppComposables.ListLoadingPlaceholder(null, null, null, null, composer, 0, 15);
                                composerImpl.q(false);
                            }
                        } else {
                            // Each status case opens its own Y key and closes with q(false).
                            composerImpl.Y(-1411863597);
                            androidx.compose.ui.o_2 listModifier = u1_2.c(modifierCompanion, 1.0F);
                            d0.f_2 spacing = d0.i_2.g(16);
                            // The item builder is rebuilt when either state, the view model or the
                            // context differs from what was recorded, using g for the states and i
                            // for the other two; otherwise the stored builder is reused.
                            boolean inputsChanged = composerImpl.g(primaryState) | composerImpl.g(secondaryState)
                                    | composerImpl.i(viewModel) | composerImpl.i(context);
                            Object listContent = composerImpl.M();
                            if (inputsChanged || listContent == empty) {
                                // The builder captures both states, the view model and the
                                // context, so it must be rebuilt whenever any of them changes,
                                // which the check above ensures.
                                listContent = new androidx.compose.animation.core.a_2(7, primaryState, secondaryState,
                                        viewModel, context);
                                composerImpl.j0(listContent);
                            }
                            androidx.compose.foundation.lazy.o_2.a(listModifier, null, null, spacing, null, null,
                                    false, null, (Function1) listContent, composer, 24582, 494);
                            composerImpl.q(false);
                        }
                    } else {
                        composerImpl.S();
                    }
                    return Unit.a;
                }
            case 3:
                {
                    DashboardViewModel viewModel = (DashboardViewModel) first;
                    DailyInspirationViewModel dailyInspirationViewModel = (DailyInspirationViewModel) second;
                    SeriesViewModel seriesViewModel = (SeriesViewModel) third;
                    CardDeckViewModel cardDeckViewModel = (CardDeckViewModel) fourth;
                    g8.p_2 navController = (g8.p_2) fifth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Only type-checks the change value; DashboardScreen receives g_2.Q(1) instead
                    // of the caller's bits.
                    DashboardScreenKt.DashboardScreen(viewModel, dailyInspirationViewModel, seriesViewModel,
                            cardDeckViewModel, navController, composer, androidx.compose.runtime.g_2.Q(1));
                    return Unit.a;
                }
            case 4:
                {
                    Function0 onClick = (Function0) fifth;
                    Function1 onSelect = (Function1) first;
                    b1_2 expandedState = (b1_2) second;
                    MediaMenuState menuState = (MediaMenuState) third;
                    Function1 onChange = (Function1) fourth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRender = (changed & 3) != 2;
                    int forceFlag = 1 & changed;
                    e0_2 composerImpl = (e0_2) composer;
                    if (composerImpl.P(forceFlag, shouldRender)) {
                        // Background color comes from vk.a_2.h, and the corners run top start, top
                        // end, then the two bottom ones: expanded gives radii 0, 0, 2, 2 and
                        // collapsed 2, 2, 2, 2.
                        long background = vk.a_2.h;
                        // Top corners are square while expanded
                        float topStartRadius = ((Boolean) expandedState.getValue()).booleanValue() ? (float) 0 : (float) 2.0;
                        float topEndRadius = ((Boolean) expandedState.getValue()).booleanValue() ? (float) 0 : (float) 2.0;
                        float bottomRadius = (float) 2.0;
                        g0.e_2 defaultShape = g0.f_2.a;
                        androidx.compose.ui.o_2 backgroundModifier = androidx.compose.foundation.i_2.f(modifierCompanion,
                                background, new g0.e_2(new g0.c_2(topStartRadius), new g0.c_2(topEndRadius),
                                        new g0.c_2(bottomRadius), new g0.c_2(bottomRadius)));
                        // The click handler wraps onClick and is rebuilt only when onClick
                        // changes; the clickable is layered on top of the background modifier.
                        boolean clickChanged = composerImpl.g(onClick);
                        Object clickHandler = composerImpl.M();
                        if (clickChanged || clickHandler == empty) {
                            clickHandler = new ak.a_2(28, onClick);
                            composerImpl.j0(clickHandler);
                        }
                        androidx.compose.ui.o_2 clickableModifier = androidx.compose.foundation.t.b(backgroundModifier,
                                false, null, null, (Function0) clickHandler, 15);
                        boolean expanded = (Boolean) expandedState.getValue();
                        // The expanded-change callback is keyed only on onSelect, although it also
                        // captures expandedState.
                        boolean selectChanged = composerImpl.g(onSelect);
                        Object onExpandedChange = composerImpl.M();
                        if (selectChanged || onExpandedChange == empty) {
                            onExpandedChange = new ExpandedChangeLambda(onSelect, expandedState, 0);
                            composerImpl.j0(onExpandedChange);
                        }
                        // The menu body comes from c1.g_2.d with its own key and a b0.e_2
                        // capturing selection callback, menu state, expanded state and change
                        // callback, passed as the fourth argument.
                        z_2.e(expanded, (Function1) onExpandedChange, clickableModifier,
                                c1.g_2.d(1366318089, new b0.e_2(2, onSelect, menuState, expandedState, onChange),
                                        composer),
                                composer, 3072);
                    } else {
                        composerImpl.S();
                    }
                    return Unit.a;
                }
            case 5:
                {
                    AttributionUiState uiState = (AttributionUiState) first;
                    Function1 onSelect = (Function1) second;
                    Function1 onInput = (Function1) third;
                    Function0 onPrimaryAction = (Function0) fifth;
                    Function0 onSecondaryAction = (Function0) fourth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Only type-checks the change value; AttributionContent receives g_2.Q(1) and
                    // the actions in primary, secondary order.
                    AttributionComposablesKt.AttributionContent(uiState, onSelect, onInput, onPrimaryAction,
                            onSecondaryAction, composer, androidx.compose.runtime.g_2.Q(1));
                    return Unit.a;
                }
            // Reached for tag 6 and any tag other than 0 to 5; the fields are cast to the
            // RalnoLioScreen argument types, so another tag here fails with ClassCastException
            // unless its fields match them.
            default:
                {
                    RalnoLioViewModel viewModel = (RalnoLioViewModel) first;
                    RalnoLioComeFromEnum comeFrom = (RalnoLioComeFromEnum) second;
                    Function0 onBack = (Function0) fifth;
                    Function0 onPrimaryAction = (Function0) third;
                    Function0 onSecondaryAction = (Function0) fourth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                    ((Integer) changedArg).getClass();
                    RalnoLioScreenKt.RalnoLioScreen(viewModel, comeFrom, onBack, onPrimaryAction,
                            onSecondaryAction, composer, androidx.compose.runtime.g_2.Q(1));
                    return Unit.a;
                }
        }
    }
}
