/*
 * Memberless SuggestionState subtype exposed through one shared constant, INSTANCE.
 */
package com.briroria.tappingsolution.screens.settings.suggestion;

public final class SuggestionStateEmpty extends SuggestionState {

    public static final SuggestionStateEmpty INSTANCE = new SuggestionStateEmpty();
}
