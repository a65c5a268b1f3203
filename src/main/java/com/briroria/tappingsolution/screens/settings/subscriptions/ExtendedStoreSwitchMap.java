/*
 * Maps Store ordinals to case numbers 1 to 6, in the order APP_STORE, MAC_APP_STORE, PLAY_STORE,
 * RC_BILLING, PROMOTIONAL, STRIPE; the slot of any other store stays 0.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions;

import com.revenuecat.purchases.Store;

public abstract class ExtendedStoreSwitchMap {
    public static final int[] $SwitchMap$com$revenuecat$purchases$Store;

    static {
        int[] map = new int[Store.values().length];
        // Each entry has its own try, so if one constant is missing at run time only that slot
        // stays 0 and the later slots are still filled.
        try {
            map[Store.APP_STORE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Store.MAC_APP_STORE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Store.PLAY_STORE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Store.RC_BILLING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Store.PROMOTIONAL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Store.STRIPE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$revenuecat$purchases$Store = map;
    }
}
