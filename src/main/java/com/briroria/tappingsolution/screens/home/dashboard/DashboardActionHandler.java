/*
 * Runs one mini-player action on the wrapped view model, chosen by a kind number set at
 * construction, and always returns Unit. Several kinds share the same action: hiding, showing,
 * toggling playback or logging the current daily inspiration.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration;
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DashboardActionHandler implements Function0 {
    public final int kind;
    /**
     * This is the only object acted on; apart from it and the kind, the handler holds no state.
     */
    public final MiniPlayerViewModel target;

    public DashboardActionHandler(MiniPlayerViewModel miniPlayerViewModel, int kind) {
        this.kind = kind;
        this.target = miniPlayerViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0, 1, 7, 8 and 9 hide the mini player, and kinds 3 and 5 show it. Kind 2, and any
        // value outside 0 to 9, toggles play and pause. Kinds 4 and 6 log the current inspiration.
        switch (this.kind) {
            case 0:
                this.target.setMiniPlayerVisible(false);
                return Unit.INSTANCE;
            case 1:
                this.target.setMiniPlayerVisible(false);
                return Unit.INSTANCE;
            case 2:
                this.target.togglePlayPause();
                return Unit.INSTANCE;
            case 3:
                this.target.setMiniPlayerVisible(true);
                return Unit.INSTANCE;
            case 4:
                MiniPlayerViewModel miniPlayerViewModel = this.target;
                // The value read from currentInspiration may be null. In that case nothing is
                // logged and the call still returns Unit rather than failing.
                DailyInspiration dailyInspiration = (DailyInspiration) miniPlayerViewModel.currentInspiration.a.getValue();
                if (dailyInspiration != null) {
                    miniPlayerViewModel.amplitudeAnalytics.logDailyInspiration(dailyInspiration);
                }
                return Unit.INSTANCE;
            case 5:
                this.target.setMiniPlayerVisible(true);
                return Unit.INSTANCE;
            case 6:
                MiniPlayerViewModel miniPlayerViewModel2 = this.target;
                DailyInspiration dailyInspiration2 = (DailyInspiration) miniPlayerViewModel2.currentInspiration.a.getValue();
                if (dailyInspiration2 != null) {
                    miniPlayerViewModel2.amplitudeAnalytics.logDailyInspiration(dailyInspiration2);
                }
                return Unit.INSTANCE;
            case 7:
                this.target.setMiniPlayerVisible(false);
                return Unit.INSTANCE;
            case 8:
                this.target.setMiniPlayerVisible(false);
                return Unit.INSTANCE;
            case 9:
                this.target.setMiniPlayerVisible(false);
                return Unit.INSTANCE;
            default:
                this.target.togglePlayPause();
                return Unit.INSTANCE;
        }
    }
}
