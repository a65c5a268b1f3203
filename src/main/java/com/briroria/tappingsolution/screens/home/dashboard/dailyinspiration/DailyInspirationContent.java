/*
 * Supplies the composable body of DailyInspirationActivity as a Function2 of composer and an
 * Integer of flags. Kind 0 wraps a kind 1 instance in AppThemeFromPrefs through c1.g_2.d, so the
 * theme encloses the screen. Kind 1 reads the activity's view model and renders
 * DailyInspirationActivityScreen with a remembered back callback.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DailyInspirationContent implements Function2 {
    public final int kind;
    public final DailyInspirationActivity activity;

    public DailyInspirationContent(DailyInspirationActivity dailyInspirationActivity, int i) {
        this.kind = i;
        this.activity = dailyInspirationActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        DailyInspirationActivity dailyInspirationActivity = this.activity;
        j_2 composer = (j_2) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0: {
                int i2 = DailyInspirationActivity.DEFAULT_INT;
                e0_2 composerImpl = (e0_2) composer;
                // P receives the low bit of the flags and whether the low two bits differ from 2.
                // For example, flags 2 give false as the second argument and flags 3 give true.
                // When P returns false, the body is skipped and S is called instead.
                if (composerImpl.P(intValue & 1, (intValue & 3) != 2)) {
                    AppTheme.AppThemeFromPrefs(false, false,
                            c1.g_2.d(1035478995, new DailyInspirationContent(dailyInspirationActivity, 1), composer),
                            composer, 384, 3);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                int i3 = DailyInspirationActivity.DEFAULT_INT;
                e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(intValue & 1, (intValue & 3) != 2)) {
                    DailyInspirationViewModel viewModel = dailyInspirationActivity.getViewModel();
                    boolean changed = composerImpl.i(dailyInspirationActivity);
                    Object rememberedValue = composerImpl.M();
                    // A new callback is built and stored with j0 only when i reports the activity
                    // as changed or M returns i_2.a. Otherwise the stored instance is reused.
                    if (changed || rememberedValue == androidx.compose.runtime.i_2.a) {
                        // Kind 2 of DailyInspirationCallback is the branch that calls d on this
                        // activity's back-pressed dispatcher.
                        rememberedValue = new DailyInspirationCallback(dailyInspirationActivity, 2);
                        composerImpl.j0(rememberedValue);
                    }
                    DailyInspirationActivityScreenKt.DailyInspirationActivityScreen(viewModel, (Function0) rememberedValue, composer, 0);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
