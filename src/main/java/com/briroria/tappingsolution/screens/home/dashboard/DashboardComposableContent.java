/*
 * Wraps one composable call and its captured arguments, so it can be passed around as a
 * two-argument function taking a composer and a changed value. Kinds 0, 1, 2 and 4, and the
 * default, forward the stored content, flag and callback to an existing screen or row composable.
 * Kind 3 builds a row inline, holding one button and, when the flag is set, a second dismiss
 * button. Each constructor fixes what the fields mean for its kind.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

import androidx.compose.material3.s1_2;
import androidx.compose.material3.z_2;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.o1_2;

import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration;
import com.briroria.tappingsolution.models.meditations.categories.Category;
import com.briroria.tappingsolution.screens.home.library.LibraryComposables;
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionComposablesKt;
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt;
import com.briroria.tappingsolution.screens.onboarding.credentials.DismissAction;
import com.briroria.tappingsolution.screens.settings.interests.composables.SelectInterestScreenKt;

import d0.p1_2;
import d0.q1;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DashboardComposableContent implements Function2 {
    public final int kind;
    public final Object content;
    public final Object callback;
    public final boolean flag;

    /**
     * Serves every kind except 1 and 3. The caller supplies the kind, and content and callback
     * must then have the types that branch casts to.
     */
    public DashboardComposableContent(Object content, boolean flag, tr.f_2 callback, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.flag = flag;
        this.callback = callback;
    }

    /**
     * For kind 3, content holds the dismiss target, and callback holds the state holder shared by
     * the first button's action and label.
     */
    public DashboardComposableContent(boolean flag, k0.g_2 dismissTarget, b1_2 state) {
        this.kind = 3;
        this.flag = flag;
        this.content = dismissTarget;
        this.callback = state;
    }

    /**
     * For kind 1, content is the modifier and callback the list handed to LibraryContent.
     */
    public DashboardComposableContent(androidx.compose.ui.o_2 modifier, List list, boolean flag, int flags) {
        this.kind = 1;
        this.content = modifier;
        this.callback = list;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArgument, Object changedArgument) {
        switch (this.kind) {
            case 0:
                DailyInspiration dailyInspiration = (DailyInspiration) this.content;
                Function1 function1 = (Function1) this.callback;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArgument;
                // The forwarding branches ignore changedArgument and pass the result of g_2.Q(1)
                // instead.
                int changed = androidx.compose.runtime.g_2.Q(1);
                DashboardScreenKt.DailyInspirationBody(dailyInspiration, this.flag, function1, composer, changed);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) this.content;
                List list = (List) this.callback;
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) composerArgument;
                int changed2 = androidx.compose.runtime.g_2.Q(1);
                final boolean flagValue = this.flag;
                LibraryComposables.LibraryContent(modifier, list, flagValue, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                String text = (String) this.content;
                Function0 function0 = (Function0) this.callback;
                androidx.compose.runtime.j_2 composer3 = (androidx.compose.runtime.j_2) composerArgument;
                int changed3 = androidx.compose.runtime.g_2.Q(1);
                final boolean flagValue2 = this.flag;
                AttributionComposablesKt.SourceOptionRow(text, flagValue2, function0, composer3, changed3);
                return Unit.INSTANCE;
            case 3:
                k0.g_2 dismissTarget = (k0.g_2) this.content;
                b1_2 state = (b1_2) this.callback;
                androidx.compose.runtime.j_2 composer4 = (androidx.compose.runtime.j_2) composerArgument;
                int changed4 = ((Integer) changedArgument).intValue();
                // Only kind 3 reads changedArgument, which must be an Integer. Its low two bits
                // set shouldCompose: for example, 6 gives 6 & 3 = 2, so false, while 1 gives 1, so
                // true, with forceFlag 1.
                boolean shouldCompose = (changed4 & 3) != 2;
                int forceFlag = changed4 & 1;
                e0_2 composerImpl = (e0_2) composer4;
                // When P returns false, the row is passed over through S and nothing below runs.
                if (composerImpl.P(forceFlag, shouldCompose)) {
                    q1 measurePolicy = p1_2.a(d0.i_2.a, androidx.compose.ui.b_2.j, composer4, 0);
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    o1_2 localMap = composerImpl.m();
                    androidx.compose.ui.o_2 rowModifier = androidx.compose.ui.a_2.c(composer4, androidx.compose.ui.l_2.a);
                    androidx.compose.ui.node.g_2.L.getClass();
                    Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
                    // When S is true the node comes from l with nodeFactory; otherwise m0 is
                    // called. The property writes that follow run in both cases.
                    composerImpl.c0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.m0();
                    }
                    androidx.compose.runtime.g_2.M(composer4, measurePolicy, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.g_2.M(composer4, localMap, androidx.compose.ui.node.f_2.d);
                    androidx.compose.runtime.g_2.M(composer4, Integer.valueOf(compositeKeyHash), androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.g_2.I(composer4, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.g_2.M(composer4, rowModifier, androidx.compose.ui.node.f_2.c);
                    Object remembered = composerImpl.M();
                    androidx.compose.runtime.d_2 empty = androidx.compose.runtime.i_2.a;
                    // The first button's action is built from state only when the value read back
                    // equals the i_2.a sentinel, and it is then stored with j0.
                    if (remembered == empty) {
                        remembered = new androidx.compose.foundation.lazy.l_2(25, state);
                        composerImpl.j0(remembered);
                    }
                    // The label lambda, keyed -1311694149, wraps the same state, so the action and
                    // the label both see one holder.
                    z_2.h((Function0) remembered, null, false, null, null, c1.g_2.d(-1311694149, new s1_2(1, state), composer4), composer4, 1572870, 62);
                    // Each branch opens with its own Y key and closes with q(false), so the call
                    // pattern matches whether or not the dismiss button appears.
                    if (this.flag) {
                        composerImpl.Y(2112483604);
                        boolean targetChanged = composerImpl.g(dismissTarget);
                        Object remembered2 = composerImpl.M();
                        // The DismissAction is rebuilt when g reports a changed dismissTarget or
                        // when the read value is the sentinel.
                        if (targetChanged || remembered2 == empty) {
                            remembered2 = new DismissAction(dismissTarget, 1);
                            composerImpl.j0(remembered2);
                        }
                        z_2.h((Function0) remembered2, null, false, null, null, CredentialScreensKt.dismissButtonContent, composer4, 1572864, 62);
                        composerImpl.q(false);
                    } else {
                        composerImpl.Y(2112903561);
                        composerImpl.q(false);
                    }
                    // This runs after the flag branch on both paths.
                    composerImpl.q(true);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            case 4:
                // Kind 4 and the default reuse the same fields with other types: content is a
                // Category or a List, and callback a Function1.
                Category category = (Category) this.content;
                Function1 function12 = (Function1) this.callback;
                androidx.compose.runtime.j_2 composer5 = (androidx.compose.runtime.j_2) composerArgument;
                int changed5 = androidx.compose.runtime.g_2.Q(1);
                final boolean flagValue3 = this.flag;
                SelectInterestScreenKt.CategoryRow(category, flagValue3, function12, composer5, changed5);
                return Unit.INSTANCE;
            default:
                List list2 = (List) this.content;
                Function1 function13 = (Function1) this.callback;
                androidx.compose.runtime.j_2 composer6 = (androidx.compose.runtime.j_2) composerArgument;
                int changed6 = androidx.compose.runtime.g_2.Q(1);
                final boolean flagValue4 = this.flag;
                SelectInterestScreenKt.SelectInterestScreen(list2, flagValue4, function13, composer6, changed6);
                return Unit.INSTANCE;
        }
    }
}
