/*
 * Refreshes the dashboard in one call. It marks loading, reloads the daily inspiration, starts the
 * recents and recommended-session blocks, and copies the current quote into a UI state. It then
 * refreshes user data and finally hands the loading state to a screen block run in the given
 * scope.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

import androidx.compose.runtime.b1_2;

import com.briroria.tappingsolution.managers.UserManager2;
import com.briroria.tappingsolution.models.quotes.DailyQuote;
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.l0_2;

public final class DashboardRefreshAction implements Function0 {
    public final DailyInspirationViewModel inspirationController;
    public final DashboardViewModel viewModel;
    public final UserManager2 quoteManager;
    public final b0_2 scope;
    public final b1_2 loadingState;
    public final b1_2 quoteState;

    public DashboardRefreshAction(DailyInspirationViewModel dailyInspirationViewModel, DashboardViewModel dashboardViewModel, UserManager2 userManager2, b0_2 scope, b1_2 loadingState, b1_2 quoteState) {
        this.inspirationController = dailyInspirationViewModel;
        this.viewModel = dashboardViewModel;
        this.quoteManager = userManager2;
        this.scope = scope;
        this.loadingState = loadingState;
        this.quoteState = quoteState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Set first, so the loading state is already true before any reload below starts.
        this.loadingState.setValue(Boolean.TRUE);
        this.inspirationController.loadDailyInspiration(true);
        DashboardViewModel dashboardViewModel = this.viewModel;
        p5.a_2 viewModelScope = androidx.lifecycle.u_2.i(dashboardViewModel);
        us.d_2 dispatcher = l0_2.a;
        c0_2.y(viewModelScope, us.c_2.b, null, new DashboardViewModel$getRecents$1(dashboardViewModel, null), 2);
        c0_2.y(androidx.lifecycle.u_2.i(dashboardViewModel), null, null, new DashboardViewModel$getRecommendedSessions$1(dashboardViewModel, null), 3);
        // Takes whatever value loadQuotes holds at this moment and copies it once. Later changes
        // do not reach quoteState from here.
        DailyQuote dailyQuote = (DailyQuote) dashboardViewModel.loadQuotes().getValue();
        this.quoteState.setValue(dailyQuote);
        UserManager2 userManager2 = this.quoteManager;
        // The three user calls run in this order: fetch user info, update Braze attributes, then
        // refresh the user.
        userManager2.fetchCurrentUserInfo();
        userManager2.updateBrazeUserAttributes();
        userManager2.refreshUser();
        // This method never clears loadingState itself; it only passes the holder into this block.
        DashboardFragmentKt$DashboardScreen$7$1$1 dashboardFragmentKt$DashboardScreen$7$1$1 = new DashboardFragmentKt$DashboardScreen$7$1$1(this.loadingState, null);
        c0_2.y(this.scope, null, null, dashboardFragmentKt$DashboardScreen$7$1$1, 3);
        return Unit.INSTANCE;
    }
}
