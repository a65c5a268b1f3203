package com.briroria.tappingsolution.screens.home;

/**
 * Common base of the home section singletons, see {@link HomeSectionFirst} to {@link HomeSectionFifth}.
 */
public abstract class HomeSection {}
