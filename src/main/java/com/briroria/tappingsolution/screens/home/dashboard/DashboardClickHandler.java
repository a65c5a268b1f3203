/*
 * Runs one of four dashboard click actions, chosen by kind, over two Object fields whose real
 * types depend on that kind. Kind 0 reloads the daily inspiration, recents, recommended sessions
 * and general info. Kind 1 passes a stored inspiration to a stored callback. Kind 2 flips a
 * stats-visibility state and saves it. Any other kind calls a helper with the quick-tap trigger
 * and then sets a state to false.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.b1_2;

import com.briroria.tappingsolution.enums.TriggeringFeature;
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel;
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration;
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.l0_2;

public final class DashboardClickHandler implements Function0 {
    public final int kind;
    public final Object target;
    public final Object state;

    public DashboardClickHandler(int kind, Object target, Object state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    /**
     * Sets kind 2 and stores the view model in state and the visibility holder in target. invoke
     * casts them back in that same order.
     */
    public DashboardClickHandler(DashboardViewModel dashboardViewModel, b1_2 statsVisibleState) {
        this.kind = 2;
        this.state = dashboardViewModel;
        this.target = statsVisibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each cast below must match what the constructor stored for that kind. A mismatch fails
        // with ClassCastException only when invoke runs.
        switch (this.kind) {
            case 0:
                DailyInspirationViewModel dailyInspirationViewModel = (DailyInspirationViewModel) this.target;
                DashboardViewModel dashboardViewModel = (DashboardViewModel) this.state;
                // This passes false, whereas DashboardRefreshAction passes true to the same
                // method.
                dailyInspirationViewModel.loadDailyInspiration(false);
                p5.a_2 viewModelScope = androidx.lifecycle.u_2.i(dashboardViewModel);
                us.d_2 dispatcher = l0_2.a;
                c0_2.y(viewModelScope, us.c_2.b, null, new DashboardViewModel$getRecents$1(dashboardViewModel, null), 2);
                c0_2.y(androidx.lifecycle.u_2.i(dashboardViewModel), null, null, new DashboardViewModel$getRecommendedSessions$1(dashboardViewModel, null), 3);
                dashboardViewModel.loadGeneralInfo();
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke((DailyInspiration) this.state);
                return Unit.INSTANCE;
            case 2:
                DashboardViewModel dashboardViewModel2 = (DashboardViewModel) this.state;
                b1_2 statsVisibleState = (b1_2) this.target;
                // Flips the flag and then reads it back, so the saved value is always the new one:
                // a stored true is written as false. A null value here fails on unboxing.
                statsVisibleState.setValue(!((Boolean) statsVisibleState.getValue()).booleanValue());
                boolean isStatsVisible = ((Boolean) statsVisibleState.getValue()).booleanValue();
                SharedPreferences.Editor editor = dashboardViewModel2.userPreferencesManager.sharedPreferences.edit();
                editor.putBoolean("IS_STATS_VISIBLE", isStatsVisible);
                // apply queues the write instead of blocking on disk, so the preference may be
                // saved after this returns.
                editor.apply();
                return Unit.INSTANCE;
            default:
                Context context = (Context) this.target;
                b1_2 upgradeDialogState = (b1_2) this.state;
                int defaultFlags = TriggeredPostFreeTrialUpgradeActivity.DEFAULT_FLAGS;
                com.bumptech.glide.d_2.F(context, "from_quick_taps", TriggeringFeature.QUICK_TAP);
                upgradeDialogState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
