package com.briroria.tappingsolution.screens.media

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView

/**
 * Callback for the player screen: kinds 0–4 store the given Boolean in [state]; any other
 * kind acts as the view factory and returns the [PlayerView] held by the state nested in [state].
 */
class PlayerStateHandler(
    val kind: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Kinds 0–4 behave the same; a non-Boolean value throws on the cast.
            0, 1, 2, 3, 4 -> {
                state.value        = value as Boolean; return Unit
            }
            else -> {
                // The Context is cast but not used; any other argument type throws.
                value as Context
                // state must hold another MutableState whose value is a PlayerView, or the casts
                // throw.
                return (state.value as MutableState<*>).value as PlayerView
            }
        }
    }
}
