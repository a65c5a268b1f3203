/*
 * Builds a click modifier that draws no indication, as a function object that takes a modifier,
 * the current Composer and a change mask. Inside a replace group, it keeps one
 * MutableInteractionSource in the composition's remembered slot so that recompositions reuse it.
 * It also attaches a NoOpAction chosen by variant.
 */
package app.composables.lambdas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ClickableModifierFactory(val variant: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Clickable with indication = null, so no ripple is drawn.
        composer.startReplaceGroup(899543107)
        val remembered = composer.rememberedValue()
        // The first composition finds Composer.Empty and stores a new source. Later compositions
        // cast the stored value back.
        val interactionSource = if (remembered === Composer.Empty) {
            MutableInteractionSource().also { composer.updateRememberedValue(it) }
        } else {
            remembered as MutableInteractionSource
        }
        val modifiedModifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = NoOpAction(if (variant == 0) 0 else 1)
        )
        composer.endReplaceGroup()
        return modifiedModifier
    }
}
