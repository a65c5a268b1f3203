/*
 * Shows a list of categories the user can toggle on and off, then hands the chosen ones to
 * onConfirm. The selection lives in local remembered state. It is seeded from each category's
 * isPicked flag, changed by taps on CategoryItem rows, and read only when the confirm button is
 * pressed. While isLoading is true, only the loader is shown, with no list and no button.
 */
package com.briroria.tappingsolution.screens.settings.interests.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.screens.composables.CustomButton
import com.briroria.tappingsolution.screens.composables.LibraryOverlayLoader
import strings.AppStrings
import theme.buttonGradient

@Composable
fun SelectInterestScreen(
    categories: List<Category>,
    isLoading: Boolean = false,
    onConfirm: (List<Category>) -> Unit = {}
) {
    // Starts empty and is filled by the effect below after the first composition, so the first
    // frame shows nothing selected. Entries keep tap order, not list order.
    var selectedCategories by remember {
        mutableStateOf<List<Category>>(
            emptyList()
        )
    }
    // Pre-select the categories already picked whenever the list changes.
    LaunchedEffect(categories) {
        // Runs again whenever categories changes by equality, which replaces any taps not yet
        // confirmed.
        selectedCategories = categories.filter { it.isPicked }
    }
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize()
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isLoading) {
            LibraryOverlayLoader()
        } else {
            // weight(1f) gives this column all the height left over, which keeps the confirm
            // button pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    items(categories) { category ->

                        val isSelected =
                            selectedCategories.contains(category)

                        // For example, with A picked, the selection is [A]. Tapping B gives [A,
                        // B], and then tapping A gives [B].
                        CategoryItem(
                            category,
                            isSelected,
                            onItemClick = {
                                selectedCategories =
                                    if (isSelected) {
                                        // Removal matches on categoryId, while isSelected above
                                        // uses equals, so every entry sharing this id is dropped.
                                        selectedCategories.filter {
                                            it.categoryId != category.categoryId
                                        }
                                    } else {
                                        selectedCategories + category
                                    }
                            }
                        )
                    }
                }
            }
            // Passes a copy of the selection at press time, which is an empty list if nothing is
            // chosen.
            CustomButton(
                text = stringResource(AppStrings.confirmLabel).uppercase(),
                modifier = Modifier
                    .padding(16.dp),
                containerColor = buttonGradient(),
                onClick = {
                    onConfirm(
                        selectedCategories.toList()
                    )
                }
            )
        }
    }
}
