package com.briroria.tappingsolution.screens.media;

/** The audio player's activity component, as ActivityInjector's case 14 casts it. */
public interface AudioPlayerComponent {}
