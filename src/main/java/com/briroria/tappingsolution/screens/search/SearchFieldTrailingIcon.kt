/*
 * Picks the trailing icon of a search field from the field's current text. When the text taken
 * from fieldValue is non-empty, a white clear button appears, and otherwise a static search
 * drawable is shown. The clear button runs clearSearchAndFocus, which empties the view model's
 * text and results, calls f on the FocusRequester, sets the model's search focus flag to true and
 * calls a on focusState. Because model and focusState are nullable, with both null only the
 * requester step runs.
 */
package com.briroria.tappingsolution.screens.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.d0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.S0_2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import theme.iconTint

class SearchFieldTrailingIcon(
    private val model: SearchScreenViewModel?,
    private val focusState: S0_2?,
    private val fieldValue: d0_2,
    private val requester: FocusRequester
) {
    val content: @Composable () -> Unit = {
        when{
            // The check has no trim, so a value of " " counts as non-empty and shows the clear
            // button, while "" shows the search icon.
            searchFieldValue(fieldValue).h().isNotEmpty() ->{
                val clearSearch = {
                    clearSearchAndFocus(
                        model = model,
                        focusState = focusState,
                        focusRequester = requester
                    )
                }
                IconButton(onClick = clearSearch
                ) {
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = null,
                        tint = Color.White,
                    )
                }
            }
            else ->{
                // This branch is only an icon, not a button, so tapping it does nothing; its 15.dp
                // padding around a 20.dp icon gives it a fixed footprint.
                Icon(
                    painter = painterResource(R.drawable.search_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(15.dp)
                        .size(20.dp),
                    tint = MaterialTheme.colors.iconTint
                )
            }
        }
    }
    /**
     * The search text is cleared before the results, and both happen before any focus handling.
     */
    private fun clearSearchAndFocus(
        model: SearchScreenViewModel?,
        focusState: S0_2?,
        focusRequester: FocusRequester
    ) {
        model?.clearSearchText()
        model?.clearSearchResults()
        // The requester is non-null, so this call runs even when model and focusState are null.
        focusRequester.f()
        model?.setSearchFocused(true)
        focusState?.a()
    }
}
