package com.briroria.tappingsolution.screens.settings.suggestion;

/**
 * Stateless state. INSTANCE and DEFAULT_INSTANCE are never the same object by identity.
 */
public final class SuggestionStateDefault extends SuggestionState {

    public static final SuggestionStateDefault INSTANCE = new SuggestionStateDefault();
    // A separate instance, not the same object as INSTANCE.
    public static final SuggestionStateDefault DEFAULT_INSTANCE = new SuggestionStateDefault();
}
