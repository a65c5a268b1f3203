package com.briroria.tappingsolution.screens.settings.suggestion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.SettingsItemsProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * [SuggestTopicViewModel] is responsible for managing the state and business logic
 * for the topic suggestion screen.
 *
 * It uses a [StateFlow] to expose the current [SuggestionState] for UI observation,
 * and submits user suggestions via [settingsManager].
 *
 * @constructor Creates an instance of [SuggestTopicViewModel].
 */
class SuggestTopicViewModel(
    private val settingsManager: SettingsItemsProvider,
) : ViewModel() {

    /**
     * Starts at SuggestionStateDefault. Only a failed submission writes it, and a later success
     * never resets it.
     */
    private val mutableState = MutableStateFlow<SuggestionState>(SuggestionStateDefault.INSTANCE)

    /**
     * Public immutable [StateFlow] representing the current state of the suggestion process.
     * Use this to observe state changes in the UI.
     */
    val state: StateFlow<SuggestionState> = mutableState.asStateFlow()

    /**
     * Sends [suggestion] through [settingsManager]; a failure is published as [SuggestTopicErrorState].
     */
    fun submitSuggestion(suggestion: String) {
        // submitSuggestion returns at once. The send runs in viewModelScope, which is tied to this
        // view model's lifetime.
        viewModelScope.launch {
            try {
                settingsManager.submitSuggestion(suggestion)
            } catch (e: Exception) {
                // A null exception message becomes an empty string, so the error state always
                // holds a non-null message.
                mutableState.value = SuggestTopicErrorState(e.message.orEmpty())
            }
        }
    }
}
