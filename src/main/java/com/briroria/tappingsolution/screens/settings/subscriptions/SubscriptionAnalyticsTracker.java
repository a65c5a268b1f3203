/*
 * Each time it is invoked, passes one fixed event name to com.amplitude.core.a_2.m, using the
 * Amplitude object held by the view model's analytics manager. Variant 0 names the cancel reasons
 * screen, 1 the cancel subscription screen, and any other value the manage subscription screen. In
 * every case, null and 6 follow the name.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionAnalyticsTracker implements Function0 {
    public final int variant;
    public final SubscriptionViewModel screen;

    public SubscriptionAnalyticsTracker(SubscriptionViewModel subscriptionViewModel, int variant) {
        this.variant = variant;
        this.screen = subscriptionViewModel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                com.amplitude.core.a_2.m(this.screen.amplitudeAnalyticsManager.amplitude, "cancel subscription reasons screen viewed", null, 6);
                return Unit.INSTANCE;
            case 1:
                com.amplitude.core.a_2.m(this.screen.amplitudeAnalyticsManager.amplitude, "cancel subscription screen viewed", null, 6);
                return Unit.INSTANCE;
            default:
                com.amplitude.core.a_2.m(this.screen.amplitudeAnalyticsManager.amplitude, "manage subscription screen viewed", null, 6);
                return Unit.INSTANCE;
        }
    }
}
