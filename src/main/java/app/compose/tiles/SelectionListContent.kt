/*
 * Lays out a LazyColumn 220dp tall and full width, with 10dp between entries. Its content lambda
 * comes from a_2 with the four constructor values.
 */
package app.compose.tiles

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.selection.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SelectionListContent(
    private val items: List<String>,
    private val enabled: Boolean,
    private val context: Context,
    private val onDismiss: () -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.SelectionList() {
        LazyColumn(
            Modifier
                .height(220.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = remember(items, enabled, context, onDismiss) { a_2(items, enabled, context, onDismiss) },
        )
    }
}
