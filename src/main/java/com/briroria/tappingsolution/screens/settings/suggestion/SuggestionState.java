/*
 * Abstract base with no members, extended by SuggestionStateDefault and SuggestionStateEmpty.
 */
package com.briroria.tappingsolution.screens.settings.suggestion;

public abstract class SuggestionState {
}
