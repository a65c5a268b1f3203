package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Forwards a composable slot's arguments to [content], or skips the group when nothing changed.
 * Kinds 0 and 1 pass the slot's [PaddingValues] on; any other kind calls [content] without a receiver.
 */
class SlotLambdaAdapter(
    val content: ComposableLambda,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Casts fix the slot's contract: composerArg must be the Composer and changedArg the Int
     * change flags, or a ClassCastException is thrown.
     */
    override fun invoke(argument: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        return when (kind) {
            0 -> {
                val paddingValues = argument as PaddingValues
                var dirty = changed
                // Bits 1–2 both clear mean the caller didn't know whether the padding changed, so
                // the composer compares it and records the answer: 0b100 changed, 0b010 same.
                if ((dirty and 0b110) == 0) {
                    dirty = dirty or (if (composer.changed(paddingValues)) 0b100 else 0b010)
                }
                // Skips only when the masked bits read 0b1_0010: padding unchanged and bit 0
                // clear.
                if (composer.shouldExecute((dirty and 0b1_0011) != 0b1_0010, dirty and 1)) {
                    // Masking with 0b1110 drops bit 0 and forwards only the padding's state bits.
                    content(
                        paddingValues,
                        composer,
                        dirty and 0b1110,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                val paddingValues = argument as PaddingValues
                var dirty = changed
                if ((dirty and 0b110) == 0) {
                    dirty = dirty or (if (composer.changed(paddingValues)) 0b100 else 0b010)
                }
                if (composer.shouldExecute((dirty and 0b1_0011) != 0b1_0010, dirty and 1)) {
                    content(
                        paddingValues,
                        composer,
                        dirty and 0b1110,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // This kind has no argument to compare, so content receives 0 change flags.
                if (composer.shouldExecute((changed and 0b1_0001) != 0b1_0000, changed and 1)) {
                    content(
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
