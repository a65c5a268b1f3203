/*
 * Builds a clickable modifier with no indication inside its own replace group. Its click action is
 * a ClickAction made from onClick and a variant number derived from actionId. The interaction
 * source is remembered across recompositions.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Factory body of a composed modifier that makes the element clickable without indication,
 * forwarding clicks to [onClick] through the [ClickAction] variant selected by [actionId].
 */
class ComposedClickModifierFactory(
    val actionId: Int,
    val onClick: Function1<*, *>,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Maps ids 0..5 to variants 0, 2, 3, 4, 5, 6 and sends every other id, negative ones
        // included, to 7. For example, actionId 3 gives 4.
        val actionVariant = when (actionId) {
            0 -> 0
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            else -> 7
        }
        composer.startReplaceGroup(899543107)
        // The interaction source is created only on the first composition and read back
        // afterwards, so the same instance keeps tracking presses.
        var interactionSource = composer.rememberedValue()
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        val result = modifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = ClickAction(actionVariant, onClick),
        )
        // This must close the group opened above before the method returns.
        composer.endReplaceGroup()
        return result
    }
}
