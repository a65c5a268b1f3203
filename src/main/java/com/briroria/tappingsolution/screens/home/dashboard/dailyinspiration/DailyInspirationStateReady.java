/*
 * Holds one shared INSTANCE with no fields, so it is compared by identity.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration;

public final class DailyInspirationStateReady extends DailyInspirationState {
    public static final DailyInspirationStateReady INSTANCE = new DailyInspirationStateReady();
}
