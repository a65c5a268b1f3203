/*
 * Turns the scaffold's inner padding into a modifier and forwards the list arguments to
 * DetailsListScreen.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.enums.details.DetailsListEnum

@Composable
fun DetailsListPaddedContent(
    padding: PaddingValues,
    categoryId: Int,
    listEnum: DetailsListEnum?,
    viewModel: DetailsListViewModel,
    source: String,
) {
    // Create modifier with explicit padding propagation
    val modifier = Modifier.padding(padding)

    // A null listEnum becomes DetailsListEnum.UNKNOWN, so DetailsListScreen always receives a
    // non-null enum.
    DetailsListScreen(
        source,
        listEnum ?: DetailsListEnum.UNKNOWN,
        categoryId,
        viewModel,
        modifier,
        null,
    )
}
