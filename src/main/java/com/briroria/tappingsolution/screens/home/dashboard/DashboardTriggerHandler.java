/*
 * Handles one of two single-argument events, chosen by kind. Kind 0 applies a seek fraction to a
 * mini-player view model, deriving the position from a duration held in state. Any other kind
 * sends a card-deck trigger to one of two helpers, chosen by a Boolean argument, and then sets
 * state to false.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

import android.content.Context;

import androidx.compose.runtime.b1_2;

import com.briroria.tappingsolution.enums.TriggeringFeature;
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel;
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashboardTriggerHandler implements Function1 {
    public final int kind;
    public final Object value;
    public final b1_2 state;

    public DashboardTriggerHandler(Object value, b1_2 state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int kind = this.kind;
        b1_2 state = this.state;
        Object value = this.value;
        switch (kind) {
            case 0:
                MiniPlayerViewModel miniPlayerViewModel = (MiniPlayerViewModel) value;
                // The argument is a fraction of the track, for example 0.25.
                float progress = ((Float) argument).floatValue();
                miniPlayerViewModel.mutableHasError.setValue(Boolean.TRUE);
                miniPlayerViewModel.mutableProgress.setValue(Float.valueOf(progress));
                // state must hold the duration in milliseconds. The long is multiplied as a float
                // and then truncated, so 200000 × 0.25 gives 50000, while durations past 2^24 ms
                // can lose precision.
                long positionMs = (long) (((Number) state.getValue()).longValue() * progress);
                miniPlayerViewModel.mutablePositionMs.setValue(Long.valueOf(positionMs));
                return Unit.INSTANCE;
            default:
                Context context = (Context) value;
                // A null argument fails on unboxing before state is reset.
                if (((Boolean) argument).booleanValue()) {
                    int defaultFlags = TriggeredPostFreeTrialUpgradeActivity.DEFAULT_FLAGS;
                    com.bumptech.glide.d_2.F(context, "from_card_deck", TriggeringFeature.CARD_DECK);
                } else {
                    int defaultValue = TriggeredFreeTrialUpgradeActivity.DEFAULT_VALUE;
                    hu.a_2.G(context, "from_card_deck", TriggeringFeature.CARD_DECK);
                }
                // Runs after either helper, so the state ends false on both paths.
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
