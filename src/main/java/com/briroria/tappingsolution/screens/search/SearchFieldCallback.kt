/*
 * Adapts a text field's focus and value callbacks to SearchScreenViewModel. For focus events
 * capturedValue holds the search term, and for text events it holds the field's MutableState.
 */
package com.briroria.tappingsolution.screens.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import com.briroria.tappingsolution.enums.SearchMethodEnum

/**
 * Search field callback: kind 0 handles focus changes, any other kind
 * handles text changes.
 */
class SearchFieldCallback(
    val viewModel: SearchScreenViewModel?,
    val capturedValue: Any?,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Focus is copied into isTopSearchesLoading and isSearching. Losing focus also records
            // the captured term as a recent search, which search skips when the term is empty.
            0 -> {
                val searchTerm = capturedValue as String
                val focusState = value as FocusState
                if (viewModel != null) {
                    viewModel.isTopSearchesLoading.value = focusState.isFocused
                }
                if (focusState.isFocused) {
                    if (viewModel != null) {
                        viewModel.isSearching.value = true
                    }
                } else {
                    if (viewModel != null) {
                        viewModel.isSearching.value = false
                    }
                    if (viewModel != null) {
                        viewModel.search(searchTerm)
                    }
                }
            }

            else -> {
                // These casts throw ClassCastException when capturedValue or value does not match
                // the kind.
                @Suppress("UNCHECKED_CAST")
                val textFieldValueState = capturedValue as MutableState<TextFieldValue>
                val newTextFieldValue = value as TextFieldValue
                // The field state is updated before the null check, so typing still shows when
                // there is no view model.
                textFieldValueState.value = newTextFieldValue
                if (viewModel != null) {
                    val text = newTextFieldValue.text
                    // Writing searchTerm feeds the view model's searchResults flow, which searches
                    // once the text reaches three characters.
                    viewModel.searchTerm.value = text
                    viewModel.searchMethod = SearchMethodEnum.MANUAL
                }
            }
        }
    }
}
