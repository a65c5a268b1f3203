/*
 * A SuggestionState holding an error message, printed as Error(message=…).
 */
package com.briroria.tappingsolution.screens.settings.suggestion

data class SuggestTopicErrorState(val message: String) : SuggestionState() {
    override fun toString(): String = "Error(message=$message)"
}
