package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * A composed modifier factory: the modifier made clickable without a ripple, running action on a
 * tap (kind 17: a full-screen dialog's backdrop, whose tap closes it).
 */
class ActionLambda(val kind: Int, val action: Function0<*>?) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(-1286351914)
        val remembered = composer.rememberedValue()
        val interactionSource = if (remembered === Composer.Empty) {
            MutableInteractionSource().also { composer.updateRememberedValue(it) }
        } else {
            remembered as MutableInteractionSource
        }
        val clickable = modifier.clickable(interactionSource = interactionSource, indication = null) { action?.invoke() }
        composer.endReplaceGroup()
        return clickable
    }
}
