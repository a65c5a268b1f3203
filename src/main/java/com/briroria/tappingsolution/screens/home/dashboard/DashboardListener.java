/*
 * Declares DashboardListener with no members, so implementers need no methods.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

public interface DashboardListener {}
