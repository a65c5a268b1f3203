/*
 * Supplies no-argument values backed by one DashboardDetailsListViewModel. Case 0 hands off
 * deleting all downloads and returns Unit. Every other caseIndex returns the current user from the
 * view model's userManager.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DashboardActionSource implements Function0 {
    public final int caseIndex;
    public final DashboardDetailsListViewModel viewModel;

    public DashboardActionSource(DashboardDetailsListViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                DashboardDetailsListViewModel viewModel = this.viewModel;
                // Passes a new deleteAllDownloads block to c0_2.y, together with what u_2.i
                // returns for this view model. Unit is returned as soon as c0_2.y returns.
                kotlinx.coroutines.c0_2.y(androidx.lifecycle.u_2.i(viewModel), null, null, new DashboardDetailsListViewModel$deleteAllDownloads$1(viewModel, null), 3);
                return Unit.INSTANCE;
            }
            // Cases 1 through 12 and default are identical, so the index matters only to tell case
            // 0 apart. For example, 5, 13 and -1 all return userManager.current().
            case 1:
                return this.viewModel.userManager.current();
            case 2:
                return this.viewModel.userManager.current();
            case 3:
                return this.viewModel.userManager.current();
            case 4:
                return this.viewModel.userManager.current();
            case 5:
                return this.viewModel.userManager.current();
            case 6:
                return this.viewModel.userManager.current();
            case 7:
                return this.viewModel.userManager.current();
            case 8:
                return this.viewModel.userManager.current();
            case 9:
                return this.viewModel.userManager.current();
            case 10:
                return this.viewModel.userManager.current();
            case 11:
                return this.viewModel.userManager.current();
            case 12:
                return this.viewModel.userManager.current();
            default:
                return this.viewModel.userManager.current();
        }
    }
}
