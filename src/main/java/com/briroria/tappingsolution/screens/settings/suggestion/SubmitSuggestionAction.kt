/*
 * Submits the current suggestion string from suggestionState through the view model when invoked,
 * skipping text that is empty or only whitespace.
 */
package com.briroria.tappingsolution.screens.settings.suggestion

import androidx.compose.runtime.b1_2
import androidx.compose.ui.text.input.z_2

class SubmitSuggestionAction(
    private val viewModel: SuggestTopicViewModel,
    private val suggestionState: b1_2<z_2>
) : () -> Unit {
    override fun invoke() {
        val suggestion: String = suggestionState.value.a.b
        if (suggestion.isNotBlank()) {
            viewModel.submitSuggestion(suggestion)
        }
    }

}
