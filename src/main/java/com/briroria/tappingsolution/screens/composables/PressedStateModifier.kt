/*
 * Turns a Modifier into one built by androidx.compose.foundation.t.a, with an interaction source
 * and a ToggleStateAction over pressedState, inside a replaceable group with key 899543107. The
 * two mode branches differ only in the first ToggleStateAction argument: 0 for mode 0 and 4 for
 * every other mode.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import helpers.BuilderUtils

@Suppress("UNCHECKED_CAST")
class PressedStateModifier(
    val mode: Int,
    val pressedState: MutableState<Boolean>
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(modifierObject: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = modifierObject as Modifier
        val composer = composerArg as Composer
        (changedArg as Number).toInt()
        composer.startReplaceableGroup(899543107)
        // This is read inside the group so the remembered slot belongs to it. A stored value is
        // reused, while Composer.Empty, meaning nothing is stored yet, falls back to
        // BuilderUtils.createInteractionSource.
        val remembered = composer.rememberedValue()
        val updatedModifier = when (mode) {
            0 -> androidx.compose.foundation.t.a(
                modifier,
                (if (remembered == Composer.Empty) BuilderUtils.createInteractionSource(composer) else remembered)
                    as androidx.compose.foundation.interaction.l_2,
                null,
                false,
                null,
                ToggleStateAction(0, pressedState) as () -> Unit,
                28
            )
            else -> androidx.compose.foundation.t.a(
                modifier,
                (if (remembered == Composer.Empty) BuilderUtils.createInteractionSource(composer) else remembered)
                    as androidx.compose.foundation.interaction.l_2,
                null,
                false,
                null,
                ToggleStateAction(4, pressedState) as () -> Unit,
                28
            )
        }
        // This must pair with the start call on every path, or the composer's group stack goes out
        // of balance.
        composer.endReplaceableGroup()
        return updatedModifier
    }
}
