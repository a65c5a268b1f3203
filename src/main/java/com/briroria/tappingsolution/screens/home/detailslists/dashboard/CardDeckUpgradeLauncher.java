/*
 * Kotlin one-argument function that takes a Boolean, starts one of two triggered upgrade flows for
 * the card-deck feature with the source label "from_card_deck", and then sets upgradeDialogState
 * to false.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard;

import android.content.Context;

import androidx.compose.runtime.b1_2;

import com.briroria.tappingsolution.enums.TriggeringFeature;
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity;

import launchers.TextStyler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardDeckUpgradeLauncher implements Function1 {
    public final Context context;
    public final b1_2 upgradeDialogState;

    public CardDeckUpgradeLauncher(Context context, b1_2 upgradeDialogState) {
        this.context = context;
        this.upgradeDialogState = upgradeDialogState;
    }

    @Override
    public final Object invoke(Object p1) {
        // Unboxing means a null or non-Boolean argument throws here, before any flow starts or the
        // state is reset.
        boolean showUpgrade = (Boolean) p1;
        Context context = this.context;
        String fromName = "from_card_deck";
        // True goes to F on d_2 and false to startTriggeredFreeTrialUpgrade; both get the same
        // context, label and CARD_DECK feature.
        if (showUpgrade) {
            int defaultFlags = TriggeredPostFreeTrialUpgradeActivity.DEFAULT_FLAGS;
            com.bumptech.glide.d_2.F(context, fromName, TriggeringFeature.CARD_DECK);
        } else {
            int defaultValue = TriggeredFreeTrialUpgradeActivity.DEFAULT_VALUE;
            TextStyler.startTriggeredFreeTrialUpgrade(context, fromName, TriggeringFeature.CARD_DECK);
        }

        // Runs after either branch, so upgradeDialogState ends up false whichever flow was
        // launched.
        this.upgradeDialogState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
