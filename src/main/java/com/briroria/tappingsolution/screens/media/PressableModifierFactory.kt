/*
 * Builds a ripple-free clickable modifier that runs the given action, as a function called with
 * the current Composer; the interaction source is kept in the composer's remembered slot so
 * recompositions reuse it.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class PressableModifierFactory(
    private val onClickAction: () -> Unit,
    private val isPressed: MutableState<Boolean>
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        unusedZero: Int
    ): Modifier {
        // Must pair with endReplaceGroup below so the remembered slot stays tied to this call.
        composer.startReplaceGroup(899543107)
        // Interaction source remembered across recompositions
        var interactionSource = composer.rememberedValue()
        // Composer.Empty appears only when nothing has been stored in this slot yet.
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        val result = modifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null, // Remove default ripple
        ) {
            onClickAction()
        }
        composer.endReplaceGroup()
        return result
    }
}
