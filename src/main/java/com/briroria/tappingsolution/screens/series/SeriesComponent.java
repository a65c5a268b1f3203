package com.briroria.tappingsolution.screens.series;

/**
 * Empty marker interface; SeriesActivityInjector casts the generated component to it.
 */
public interface SeriesComponent {}
