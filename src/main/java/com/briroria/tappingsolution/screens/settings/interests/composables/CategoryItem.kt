/*
 * Draws one row of the interests list as full-width clickable text. The selected flag swaps the
 * colours and is also exposed to accessibility services through the selected semantics. A tap only
 * reports to the caller, which owns the selection.
 */
package com.briroria.tappingsolution.screens.settings.interests.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.models.meditations.categories.Category

/** One category of the interests list (written from SelectInterestScreen's call): its title, filled when selected. */
@Composable
fun CategoryItem(category: Category, isSelected: Boolean, onItemClick: () -> Unit) {
    // A null categoryTitle draws as an empty row. Modifier order matters here: background comes
    // before padding, so the fill covers the padded area, and clickable also comes before padding,
    // so the padded area is tappable too.
    Text(
        text = category.categoryTitle.orEmpty(),
        color = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
        modifier = Modifier
            .fillMaxWidth()
            .semantics { selected = isSelected }
            .background(if (isSelected) MaterialTheme.colorScheme.primary else Color.Transparent)
            .clickable(onClick = onItemClick)
            .padding(16.dp),
    )
}
