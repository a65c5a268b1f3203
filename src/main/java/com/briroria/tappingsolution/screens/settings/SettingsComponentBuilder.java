package com.briroria.tappingsolution.screens.settings;

/**
 * Declares an empty interface with no methods to implement.
 */
public interface SettingsComponentBuilder {}
