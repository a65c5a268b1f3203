/*
 * Builds a table indexed by each RevenueCat Store constant's ordinal that maps the six listed
 * stores to the values 1 through 6, for use as switch case numbers.
 */
package com.briroria.tappingsolution.utils;

import com.revenuecat.purchases.Store;

/**
 * Lookup table from RevenueCat store ordinals to switch case indices.
 */
public abstract class StoreMapping {
    public static final int[] $SwitchMap$com$revenuecat$purchases$Store;

    static {
        // Sized by Store.values() so that every ordinal has a slot. Stores not listed keep 0.
        int[] mapping = new int[Store.values().length];
        // Each assignment has its own NoSuchFieldError guard, so a constant missing from the
        // loaded library leaves only its slot at 0 instead of failing class initialisation.
        try {
            mapping[Store.APP_STORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Store.MAC_APP_STORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Store.PLAY_STORE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Store.STRIPE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Store.RC_BILLING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Store.PROMOTIONAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$revenuecat$purchases$Store = mapping;
    }
}
