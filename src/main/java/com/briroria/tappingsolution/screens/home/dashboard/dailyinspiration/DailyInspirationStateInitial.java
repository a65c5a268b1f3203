/*
 * Holds one shared INSTANCE that carries no data, so identity comparison suffices.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration;

public final class DailyInspirationStateInitial extends DailyInspirationState {
    public static final DailyInspirationStateInitial INSTANCE = new DailyInspirationStateInitial();
}
