/*
 * Starts the upgrade screen that matches the user's trial status for a locked feature, tagging the
 * launch with the source "from_quick_taps", and then clears the dismiss state. Both caseIndex
 * branches run identical steps, so the index never changes the result. Context, feature and both
 * states are fixed at construction. The free-trial flag is read at call time, so later changes to
 * that state take effect.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard;

import android.content.Context;

import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.t2_2;

import com.briroria.tappingsolution.enums.TriggeringFeature;
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity;

import upgrade.TextStyler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TriggeredUpgradeNavigation implements Function0 {
    public final int caseIndex;
    public final b1_2 $dismissState;
    public final b1_2 $isFreeTrialState;
    public final TriggeringFeature $lockedFeature;
    public final Context $this_TriggeredUpgradeNavigation;

    public TriggeredUpgradeNavigation(Context context, TriggeringFeature triggeringFeature, b1_2 isFreeTrialState, b1_2 dismissState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.$this_TriggeredUpgradeNavigation = context;
        this.$lockedFeature = triggeringFeature;
        this.$isFreeTrialState = isFreeTrialState;
        this.$dismissState = dismissState;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        b1_2 dismissState = this.$dismissState;
        t2_2 isFreeTrialState = this.$isFreeTrialState;
        TriggeringFeature triggeringFeature = this.$lockedFeature;
        Context context = this.$this_TriggeredUpgradeNavigation;
        switch (caseIndex) {
            case 0:
                // The state must hold a non-null Boolean. True routes to
                // TextStyler.startFreeTrialUpgrade and false to d_2.F, each with the same source
                // and feature.
                if (((Boolean) isFreeTrialState.getValue()).booleanValue()) {
                    int freeTrialDefault = TriggeredFreeTrialUpgradeActivity.DEFAULT_VALUE;
                    TextStyler.startFreeTrialUpgrade(context, "from_quick_taps", triggeringFeature);
                } else {
                    int postTrialFlags = TriggeredPostFreeTrialUpgradeActivity.DEFAULT_FLAGS;
                    com.bumptech.glide.d_2.F(context, "from_quick_taps", triggeringFeature);
                }
                // The dismiss state is set to false only after the launch call returns, so if the
                // launch throws, the state keeps its old value.
                dismissState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                if (((Boolean) isFreeTrialState.getValue()).booleanValue()) {
                    int freeTrialDefault = TriggeredFreeTrialUpgradeActivity.DEFAULT_VALUE;
                    TextStyler.startFreeTrialUpgrade(context, "from_quick_taps", triggeringFeature);
                } else {
                    int postTrialFlags = TriggeredPostFreeTrialUpgradeActivity.DEFAULT_FLAGS;
                    com.bumptech.glide.d_2.F(context, "from_quick_taps", triggeringFeature);
                }
                dismissState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
