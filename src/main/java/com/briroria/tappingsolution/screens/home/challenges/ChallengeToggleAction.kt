/*
 * Builds a callback that writes a result into a shared Compose MutableState, choosing the write
 * rule from an integer action type. Casts on both the argument and the stored value throw if the
 * types don't match the chosen rule.
 */
package com.briroria.tappingsolution.screens.home.challenges

import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.models.tapping.TappingMedia
import state.StateValue

fun ToggleAction(
    targetState: MutableState<Any?>,
    actionType: Int
): (Any?) -> Unit {
    // Types 0 and 3 act the same, and any type other than 0 to 3 falls to the else branch, which
    // acts like type 1.
    return when(actionType) {
        // Flips the stored Boolean when the call reports success
        0 -> { value ->
            if (value as Boolean) {
                targetState.value = !(targetState.value as Boolean)
            }
        }
        // Stores the callback's argument as it is, so it replaces the previous state whatever that
        // state held.
        1 -> { value ->
            targetState.value = value as StateValue
        }
        // Flips the favorite flag of the stored media when the call reports success
        2 -> { value ->
            if (value as Boolean) {
                val current = targetState.value as TappingMedia
                // copy keeps every other field of the media and inverts only isMediaFavorite, so a
                // favorite item becomes non-favorite and the reverse.
                targetState.value = current.copy(isMediaFavorite = !(targetState.value as TappingMedia).isMediaFavorite)
            }
        }
        3 -> { value ->
            if (value as Boolean) {
                targetState.value = !(targetState.value as Boolean)
            }
        }
        else -> { value ->
            targetState.value = value as StateValue
        }
    }
}
