/*
 * Maps the APP_STORE, MAC_APP_STORE and PLAY_STORE ordinals to 1, 2 and 3; every other Store, such
 * as RC_BILLING or STRIPE, reads 0 from this table.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions;

import com.revenuecat.purchases.Store;

public abstract class StoreSwitchMap {
    public static final int[] $SwitchMap$com$revenuecat$purchases$Store;

    static {
        // Sized by Store.values(), so every ordinal is a valid index.
        int[] map = new int[Store.values().length];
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
        $SwitchMap$com$revenuecat$purchases$Store = map;
    }
}
