/*
 * Wraps a given modifier in a clickable with no visual indication and forwards each click to a
 * TileClickAction built from enabled, selected and onClick.
 */
package app.compose.tiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class ClickableComposedModifier(
    private val enabled: Boolean,
    private val selected: Boolean,
    private val onClick: (List<String>) -> Unit,
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier =
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = TileClickAction(enabled, selected, onClick),
        )
}
