/*
 * Empty abstract base shared by the Initial and Ready singleton states.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration;

public abstract class DailyInspirationState {
}
