/*
 * Wraps a call to AnimatedStats with the two stored flags and the user stats, so it can be passed
 * as a function taking a composer.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

import com.briroria.tappingsolution.models.user.UserStats;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DashboardStatsContent implements Function2 {
    public final boolean showStats;
    public final boolean showProgress;
    public final UserStats userStats;

    public DashboardStatsContent(boolean showStats, boolean showProgress, UserStats userStats, int flags) {
        this.showStats = showStats;
        this.showProgress = showProgress;
        this.userStats = userStats;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArgument, Object changedArgument) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArgument;
        // changedArgument is not read; the value from g_2.Q(1) goes to AnimatedStats instead.
        int changed = androidx.compose.runtime.g_2.Q(1);
        final boolean showStats = this.showStats;
        final boolean showProgress = this.showProgress;
        DashboardScreenKt.AnimatedStats(showStats, showProgress, this.userStats, composer, changed);
        return Unit.INSTANCE;
    }
}
