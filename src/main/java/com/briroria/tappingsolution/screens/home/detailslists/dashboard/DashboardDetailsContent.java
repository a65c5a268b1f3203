/*
 * Builds one of two composable bodies from a shared set of fields, chosen by which constructor
 * ran. The activity constructor (caseIndex 0) collects the dashboard view model's
 * pendingActionFlow and the card deck view model's state. It passes them, with the list enum,
 * title and flags, to DashboardDetailsScaffoldContent inside AppTheme.AppThemeFromPrefs. The
 * second constructor (caseIndex 1) forwards its flags, interaction source, colors and shape to
 * n0.a0_2.a.a. Both cases skip that work and call S when the composer's P check fails.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard;

import androidx.compose.runtime.b1_2;
import androidx.compose.ui.graphics.t0_2;

import com.briroria.tappingsolution.enums.details.DetailsListEnum;
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * primary, secondary and tertiary change type with caseIndex, so each case casts them back to the
 * types its constructor stored.
 */
public final class DashboardDetailsContent implements Function2 {
    public final Object primary;
    public final boolean flag;
    public final Object secondary;
    public final Object tertiary;
    public final boolean isEnabled;
    public final int caseIndex;

    public DashboardDetailsContent(DashboardDetailsListActivity activity, boolean flag, DetailsListEnum listEnum, String title, boolean isEnabled) {
        // caseIndex is fixed at 0, so the activity, DetailsListEnum and title casts in invoke
        // hold.
        this.caseIndex = 0;
        this.primary = activity;
        this.flag = flag;
        this.secondary = listEnum;
        this.tertiary = title;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean shouldCompose = false;
        Object secondary = this.secondary;
        Object tertiary = this.tertiary;
        Object primary = this.primary;
        switch (this.caseIndex) {
            case 0: {
                DashboardDetailsListActivity activity = (DashboardDetailsListActivity) primary;
                DetailsListEnum listEnum = (DetailsListEnum) secondary;
                String title = (String) tertiary;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                int defaultFlags = DashboardDetailsListActivity.DEFAULT_FLAGS;
                // shouldCompose stays false only when changed & 3 is exactly 2. For example, 6
                // gives 2 and so false, while 0, 1, 3 or 5 give true.
                if ((changed & 3) != 2) {
                    shouldCompose = true;
                }
                if (((androidx.compose.runtime.e0_2) composer).P(changed & 1, shouldCompose)) {
                    // pendingActionState fills the scaffold's countState slot and cardDeckState
                    // its flagState slot, following the order of DashboardDetailsScaffoldContent's
                    // constructor parameters.
                    b1_2 pendingActionState = androidx.compose.runtime.g_2.o(((DashboardDetailsListViewModel) activity.dashboardViewModel.getValue()).pendingActionFlow, composer);
                    b1_2 cardDeckState = androidx.compose.runtime.g_2.o(((CardDeckViewModel) activity.cardDeckViewModel.getValue()).state, composer);
                    // 684790277 is the key given to c1.g_2.d along with the scaffold lambda. 384
                    // and 3 are AppThemeFromPrefs's flag arguments, after two false booleans.
                    AppTheme.AppThemeFromPrefs(false, false, c1.g_2.d(684790277, new DashboardDetailsScaffoldContent(this.flag, activity, pendingActionState, listEnum, title, this.isEnabled, cardDeckState), composer), composer, 384, 3);
                } else {
                    ((androidx.compose.runtime.e0_2) composer).S();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.interaction.l_2 interactionSource = (androidx.compose.foundation.interaction.l_2) primary;
                n0.g_2 colors = (n0.g_2) secondary;
                t0_2 shape = (t0_2) tertiary;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if ((changed & 3) != 2) {
                    shouldCompose = true;
                }
                if (((androidx.compose.runtime.e0_2) composer).P(changed & 1, shouldCompose)) {
                    // flag and isEnabled come first, the two 0.0f values fill the float slots, and
                    // 12582912 is passed as the flags argument.
                    n0.a0_2.a.a(this.flag, this.isEnabled, interactionSource, colors, shape, 0.0f, 0.0f, composer, 12582912);
                } else {
                    ((androidx.compose.runtime.e0_2) composer).S();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public DashboardDetailsContent(boolean flag, boolean isEnabled, androidx.compose.foundation.interaction.l_2 interactionSource, n0.g_2 colors, t0_2 shape) {
        // caseIndex is fixed at 1. Any value other than 0 reaches the default branch, which reads
        // the fields this constructor set.
        this.caseIndex = 1;
        this.flag = flag;
        this.isEnabled = isEnabled;
        this.primary = interactionSource;
        this.secondary = colors;
        this.tertiary = shape;
    }
}
