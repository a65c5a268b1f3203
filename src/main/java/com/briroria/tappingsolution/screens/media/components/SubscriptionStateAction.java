/*
 * Bundles several no-argument callbacks into one class; each pairs one MutableState with one
 * Function1, and invoke branches on variant. Some branches write a fixed value to the state and
 * then forward a matching value to the callback. Others read the state and forward what they find,
 * skipping the callback when the value is null. The callback's expected argument type changes from
 * branch to branch, so variant must match the state and callback it is built with.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.MutableState;

import com.briroria.tappingsolution.models.pricing.SubscriptionData;
import com.briroria.tappingsolution.screens.composables.models.PackageTypeEnum;
import com.briroria.tappingsolution.screens.onboarding.chooseyourpath.PathType;
import com.revenuecat.purchases.PackageType;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubscriptionStateAction implements Function0 {

    // Selects which of the bundled actions invoke() runs.
    public final int variant;

    public final Function1 callback;

    public final MutableState state;

    /**
     * This constructor and the next one differ only in parameter order; both set the same three
     * fields.
     */
    public SubscriptionStateAction(MutableState state, Function1 callback, int variant) {
        this.variant = variant;
        this.state = state;
        this.callback = callback;
    }

    public SubscriptionStateAction(Function1 callback, MutableState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 and 1 behave the same. The state is set to false before the callback also
            // receives false.
            case 0:
                Boolean bool = Boolean.FALSE;
                this.state.setValue(bool);
                this.callback.invoke(bool);
                return Unit.INSTANCE;
            case 1:
                Boolean bool2 = Boolean.FALSE;
                this.state.setValue(bool2);
                this.callback.invoke(bool2);
                return Unit.INSTANCE;
            case 2:
                // Here the state must hold a PathType or null. A null value skips the callback
                // entirely.
                PathType pathType = (PathType) this.state.getValue();
                if (pathType != null) {
                    this.callback.invoke(pathType);
                }
                return Unit.INSTANCE;
            case 3:
                // Here the state's value must be a List, or the cast fails. The result of n0 is
                // what the callback receives.
                List list = CollectionsKt.n0((Iterable) (List) this.state.getValue());
                this.callback.invoke(list);
                return Unit.INSTANCE;
            case 4:
                SubscriptionData subscriptionData = (SubscriptionData) this.state.getValue();
                if (subscriptionData != null) {
                    this.callback.invoke(subscriptionData);
                }
                return Unit.INSTANCE;
            case 5:
                // Variants 5 and 6 pair the app's package enum with the RevenueCat PackageType:
                // YEARLY goes with ANNUAL, and MONTHLY with MONTHLY. In both, the state is written
                // before the callback runs.
                this.state.setValue(PackageTypeEnum.YEARLY);
                this.callback.invoke(PackageType.ANNUAL);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(PackageTypeEnum.MONTHLY);
                this.callback.invoke(PackageType.MONTHLY);
                return Unit.INSTANCE;
            default:
                // Any variant not listed, including negative ones, acts like variant 4. It
                // forwards non-null SubscriptionData and does nothing when the state holds null.
                SubscriptionData subscriptionData2 = (SubscriptionData) this.state.getValue();
                if (subscriptionData2 != null) {
                    this.callback.invoke(subscriptionData2);
                }
                return Unit.INSTANCE;
        }
    }
}
