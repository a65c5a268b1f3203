/*
 * Composes the dashboard details screen frame as a TitledScaffold. Its title comes from
 * CountLabelOrToggle reading countState. Its action callback is remembered per favorite flag and
 * activity, and its body is a DashboardScreenContent carrying the activity, list enum, title,
 * flags and flagState. This happens only when the composer's P check passes; otherwise S is
 * called.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard;

import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.t2_2;

import com.briroria.tappingsolution.enums.details.DetailsListEnum;
import com.briroria.tappingsolution.screens.composables.AppComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DashboardDetailsScaffoldContent implements Function2 {
    public final DashboardDetailsListActivity activity;
    /**
     * CountLabelOrToggle case 0 reads this state, so its value must be a DetailsListUiState or
     * null.
     */
    public final t2_2 countState;
    public final t2_2 flagState;
    public final boolean isFavorite;
    public final DetailsListEnum listEnum;
    public final boolean showHeader;
    public final String title;

    public DashboardDetailsScaffoldContent(boolean isFavorite, DashboardDetailsListActivity activity, b1_2 countState, DetailsListEnum listEnum, String title, boolean showHeader, b1_2 flagState) {
        this.isFavorite = isFavorite;
        this.activity = activity;
        this.countState = countState;
        this.listEnum = listEnum;
        this.title = title;
        this.showHeader = showHeader;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        int defaultFlags = DashboardDetailsListActivity.DEFAULT_FLAGS;
        androidx.compose.runtime.e0_2 composerImpl = (androidx.compose.runtime.e0_2) composer;
        if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
            // caseIndex 0 makes the lambda produce the header label rather than toggle a favorite.
            CountLabelOrToggle countLabelOrToggle = new CountLabelOrToggle(this.countState, 0);
            boolean isFavorite = this.isFavorite;
            DashboardDetailsListActivity activity = this.activity;
            // The c0_2 action built from isFavorite and activity is rebuilt and stored with j0
            // when h or i returns true, or when M returns i_2.a. Otherwise the stored value from M
            // is reused.
            boolean invalid = composerImpl.h(isFavorite) | composerImpl.i(activity);
            Object action = composerImpl.M();
            if (invalid || action == androidx.compose.runtime.i_2.a) {
                action = new androidx.compose.foundation.text.c0_2(isFavorite, activity, 8);
                composerImpl.j0(action);
            }
            // 1937657866 keys the body lambda. 196608 and 28 are TitledScaffold's flag arguments,
            // after false and two nulls.
            AppComposables.TitledScaffold(countLabelOrToggle, (Function0) action, false, null, null, c1.g_2.d(1937657866, new DashboardScreenContent(activity, this.listEnum, this.title, isFavorite, this.showHeader, this.flagState), composer), composer, 196608, 28);
        } else {
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
