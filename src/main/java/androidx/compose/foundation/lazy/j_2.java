/*
 * Packs one composable call into a two-argument function of composer and changed mask. The int
 * kind a chooses among eight bodies, all of which share a target object c and an int b. Kinds 0
 * and 1 render one lazy item or pager page: they find the interval holding global index b and pass
 * the local offset to that interval's content. Kind 2 lays out a full-width row with a pluralised
 * free-card label and a button. Kinds 3 to 6 and the default branch forward b and c to screen
 * composables.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.pager.b0_2;
import androidx.compose.material3.o6_2;
import androidx.compose.material3.s4_2;
import androidx.compose.material3.t4_2;
import androidx.compose.material3.z_2;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.o1_2;

import com.briroria.tappingsolution.screens.media.AudioPlayerViewModel;
import com.briroria.tappingsolution.screens.media.MediaScreenComposables;
import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsActivity;

import d0.p1_2;
import d0.q1;
import d0.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import w1.m0_2;

public final class j_2 implements Function2 {
    /**
     * Selects the invoke branch; values above 6 take the default branch.
     */
    public final int a;
    /**
     * Means the global item index for kinds 0 and 1, the count for kind 2, the caller's changed
     * mask for kinds 4 and 5, and a plain value otherwise.
     */
    public final int b;
    /**
     * Target object, cast per branch to a provider, state, controller, view model, string,
     * activity or callback.
     */
    public final Object c;

    /**
     * Fixes kind 2: count feeds the plural label, and state is captured by the click handler.
     */
    public j_2(final int count, final b1_2 state) {
        a = 2;
        b = count;
        c = state;
    }

    public j_2(final Object target, final int value, final int kind) {
        a = kind;
        c = target;
        b = value;
    }

    /**
     * The changed parameter is not stored; only kind, value and target are kept.
     */
    public j_2(final Object target, final int value, final int changed, final int kind) {
        a = kind;
        b = value;
        c = target;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final int kind = a;
        final boolean fallback = false;
        final Object target = c;
        final int value = b;
        switch (kind) {
            case 0: {
                final k_2 provider = (k_2) target;
                final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                final int changed = (Integer) changedArg;
                // When bits 0 and 1 equal 2, the flag is false; for example, changed = 2 gives
                // false and changed = 3 gives true. The flag and bit 0 go to P, whose result
                // chooses between rendering and S.
                final boolean shouldCompose = (changed & 3) != 2;
                final int dirty = 1 & changed;
                final e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(dirty, shouldCompose)) {
                    // g returns the interval containing the global index. Subtracting its start
                    // gives the local offset, so index 7 in an interval starting at 5 gives 2.
                    final androidx.compose.foundation.lazy.layout.l_2 interval = provider.b.b.g(value);
                    final int localIndex = value - interval.a;
                    ((f_2) interval.c).c.invoke(provider.c, Integer.valueOf(localIndex), composer, Integer.valueOf(0));
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.foundation.pager.w_2 pagerProvider = (androidx.compose.foundation.pager.w_2) target;
                final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                final int changed = (Integer) changedArg;
                final boolean shouldCompose = (changed & 3) != 2;
                final int dirty = 1 & changed;
                final e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(dirty, shouldCompose)) {
                    // Same lookup as kind 0, but through the pager provider's i() interval list.
                    final androidx.compose.foundation.lazy.layout.l_2 interval = pagerProvider.b.i().g(value);
                    final int localIndex = value - interval.a;
                    final gs.m pageContent = ((androidx.compose.foundation.pager.s_2) interval.c).b;
                    final Integer pageIndex = localIndex;
                    final Integer changedFlags = 0;
                    // The page content receives b0_2.a, the local page index and a changed mask of
                    // 0.
                    pageContent.invoke(b0_2.a, pageIndex, composer, changedFlags);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final b1_2 state = (b1_2) target;
                final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                final int changed = (Integer) changedArg;
                // Same skip test as kind 0, written with an explicit fallback of false.
                final boolean shouldCompose = (changed & 3) != 2 ? true : fallback;
                final int dirty = changed & 1;
                final e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(dirty, shouldCompose)) {
                    final androidx.compose.ui.h_2 verticalAlignment = androidx.compose.ui.b_2.k;
                    final androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
                    // Full-width modifier (fraction 1.0) with the banner background colour and a
                    // second value taken from the s4_2 held in composition local t4_2.a.
                    final androidx.compose.ui.o_2 rowModifier = androidx.compose.foundation.i_2.e(u1_2.d(modifier, 1.0F),
                            app.theme.AppColors.bannerBackground, ((s4_2) composerImpl.k(t4_2.a)).b, 0.0F, 4);
                    // Row measure policy built from d0.i_2.a and the vertical alignment above,
                    // with flags 48.
                    final q1 measurePolicy = p1_2.a(d0.i_2.a, verticalAlignment, composer, 48);
                    final int compositeKeyHash = Long.hashCode(composerImpl.T);
                    final o1_2 localMap = composerImpl.m();
                    final androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, rowModifier);
                    androidx.compose.ui.node.g_2.L.getClass();
                    final Function0 factory = androidx.compose.ui.node.f_2.b;
                    // Opens a layout node. While the composer is inserting (S true) the node is
                    // created through factory; otherwise m0 reuses the existing node. Each g_2.M
                    // call then pairs a value with one of the f_2 slots of that node.
                    composerImpl.c0();
                    if (composerImpl.S) {
                        composerImpl.l(factory);
                    } else {
                        composerImpl.m0();
                    }
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d);
                    androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c);
                    final androidx.compose.ui.o_2 textModifier = d0.c_2.t(u1_2.o(modifier), 16);
                    // A weight of 1.0 is above zero, so the error call is never reached here.
                    if (!(1.0F > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The text takes a weight of 1.0, so it fills the row width left over by the
                    // button.
                    final androidx.compose.ui.o_2 weightedModifier =
                            com.algolia.client.model.abtestingv3.b_2.d(1.0F, textModifier, true);
                    // Plural resource whose quantity form depends on value; value is also the
                    // single format argument.
                    final String label = androidx.work.y_2.v(com.briroria.tappingsolution.R.plurals.card_deck_free_cards,
                            value, new Object[]{value}, composer);
                    final androidx.compose.ui.text.font.l_2 fontFamily = app.theme.AppTypography.fontFamily;
                    final long fontSize = au.g_2.t(14);
                    final androidx.compose.ui.text.font.s_2 fontWeight = androidx.compose.ui.text.font.s_2.g;
                    final long lineHeight = au.g_2.t(20);
                    final long textColor = androidx.compose.ui.graphics.x_2.e;
                    o6_2.c(label, weightedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            new m0_2(textColor, fontSize, fontWeight, null, fontFamily, 0L, 0L, null, 0, 0, lineHeight, 0, 16646104),
                            composer, 0, 0, 131068);
                    // The click handler lives in the composition slot table. M returns the
                    // remembered entry, and only when that entry holds the empty marker i_2.a is a
                    // new l_2 built around state and stored with j0, so recompositions reuse one
                    // instance.
                    Object onClick = composerImpl.M();
                    if (onClick == androidx.compose.runtime.i_2.a) {
                        onClick = new l_2(8, state);
                        composerImpl.j0(onClick);
                    }
                    // The button uses the shared button content lambda and flags 1572918 and 60.
                    z_2.h((Function0) onClick, modifier, false, null, null,
                            com.briroria.tappingsolution.screens.carddecks.CardDeckScreenKt.buttonContent,
                            composer, 1572918, 60);
                    // Closes the row node opened by c0, after both children have been emitted into
                    // it.
                    composerImpl.q(true);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final g8.p_2 navController = (g8.p_2) target;
                final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).getClass();
                // The value and controller go to the empty-recents composable, with a changed mask
                // of 1 after g_2.Q.
                com.briroria.tappingsolution.screens.home.dashboard.DashboardScreenKt.EmptyRecents(value, navController,
                        composer, androidx.compose.runtime.g_2.Q(1));
                return Unit.INSTANCE;
            }
            case 4: {
                final AudioPlayerViewModel viewModel = (AudioPlayerViewModel) target;
                final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).intValue();
                // Here b is the caller's changed mask, and bit 0 is forced on before g_2.Q; for
                // example, 4 becomes 5.
                MediaScreenComposables.AudioCoverImage(viewModel, composer, androidx.compose.runtime.g_2.Q(value | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                final String text = (String) target;
                final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).intValue();
                // Same pattern as kind 4, but with a string target.
                com.briroria.tappingsolution.screens.media.components.MediaComposables.TitleText(text, composer,
                        androidx.compose.runtime.g_2.Q(value | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                final ManageSubscriptionsActivity activity = (ManageSubscriptionsActivity) target;
                final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                final int changed = (Integer) changedArg;
                final int stability = ManageSubscriptionsActivity.stability;
                final boolean shouldCompose = (changed & 3) != 2 ? true : fallback;
                final int dirty = changed & 1;
                final e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(dirty, shouldCompose)) {
                    // Wraps content in a lambda keyed -371872513 that captures the activity and
                    // value with sub-kind 2, then hands it to the screen container.
                    com.briroria.tappingsolution.screens.composables.AppComposables.ScreenContainer(null, null,
                            c1.g_2.d(-371872513,
                            new com.briroria.tappingsolution.screens.onboarding.landingcomposables.LandingScreenLambda(activity,
                            value, 2), composer), composer, 384, 3);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Function1 onSelect = (Function1) target;
                final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).getClass();
                // The default branch forwards value and the selection callback with a changed mask
                // of 1.
                controls.Selectors.Selector(value, onSelect, composer, androidx.compose.runtime.g_2.Q(1));
                return Unit.INSTANCE;
            }
        }
    }
}
