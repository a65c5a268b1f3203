package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial;

import com.briroria.tappingsolution.models.pricing.SubscriptionData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Both kinds hand subscriptionType to onSelect, so kind does not change the result.
 */
public final class TriggeredFreeTrialSelectCallback implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final SubscriptionData subscriptionType;

    public TriggeredFreeTrialSelectCallback(Function1 onSelect, SubscriptionData subscriptionType, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.subscriptionType = subscriptionType;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null subscriptionType is passed on as is.
                this.onSelect.invoke(this.subscriptionType);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.subscriptionType);
                return Unit.INSTANCE;
        }
    }
}
