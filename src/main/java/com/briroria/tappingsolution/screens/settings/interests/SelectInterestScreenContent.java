/*
 * Builds the interest selection screen in two stages picked by variant. Variant 0 hands the app
 * theme a variant 1 copy of itself through c1.g_2.d. Variant 1 places SelectInterestContent inside
 * BackNavigationScaffold, with a back callback that finishes the activity.
 */
package com.briroria.tappingsolution.screens.settings.interests;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.j_2;

import com.briroria.tappingsolution.screens.composables.AppComposables;
import com.briroria.tappingsolution.screens.home.detailslists.tapping.TappingLambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.AppTheme;

public final class SelectInterestScreenContent implements Function2 {
    /**
     * 0 runs the themed outer stage; every other value runs the scaffold stage.
     */
    public final int variant;
    public final SelectInterestActivity activity;

    public SelectInterestScreenContent(SelectInterestActivity selectInterestActivity, int variant) {
        this.variant = variant;
        this.activity = selectInterestActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0: {
                j_2 composer = (j_2) obj;
                int changed = ((Integer) obj2).intValue();
                int stable = SelectInterestActivity.$stable;
                // Only the low two bits of changed matter here: 2 or 6 makes shouldCompose false,
                // and 0, 1 or 3 makes it true.
                boolean shouldCompose = (changed & 3) != 2;
                int forced = changed & 1;
                e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(forced, shouldCompose)) {
                    // Wraps the screen content in the app theme
                    AppTheme.ApplyTheme(false, false, c1.g_2.d(-1660929419, new SelectInterestScreenContent(this.activity, 1), composer), composer, 384, 3);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                j_2 composer = (j_2) obj;
                int changed = ((Integer) obj2).intValue();
                int stable = SelectInterestActivity.$stable;
                boolean shouldCompose = (changed & 3) != 2;
                int forced = changed & 1;
                e0_2 composerImpl = (e0_2) composer;
                if (composerImpl.P(forced, shouldCompose)) {
                    TappingLambdaDispatcher tappingLambdaDispatcher = new TappingLambdaDispatcher(21);

                    boolean activityChanged = composerImpl.i(this.activity);
                    Object finishSelectInterestAction = composerImpl.M();
                    // The finish callback is reused from M unless i reports the activity changed
                    // or M returns i_2.a; in either case a new one is stored through j0.
                    if (activityChanged || finishSelectInterestAction == androidx.compose.runtime.i_2.a) {
                        finishSelectInterestAction = new FinishSelectInterestAction(this.activity, 0);
                        composerImpl.j0(finishSelectInterestAction);
                    }
                    // The scaffold gets the dispatcher, the finish callback, false, two nulls, and
                    // the activity's SelectInterestContent as its content.
                    AppComposables.BackNavigationScaffold(tappingLambdaDispatcher, (Function0) finishSelectInterestAction, false, null, null, c1.g_2.d(1556783952, new SelectInterestContent(this.activity), composer), composer, 196608, 28);
                } else {
                    // S is called when P returns false, and no scaffold is built.
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
