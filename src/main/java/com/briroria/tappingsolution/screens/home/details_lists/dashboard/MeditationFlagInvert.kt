/*
 * Flips the held Boolean state. MeditationTileAction passes it as onFavoriteUpdated, so a true
 * expanded becomes false after a favorite update.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.runtime.MutableState

/** Always invert the current value. */
internal class MeditationFlagInvert(
    private val flag: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        flag.value = !flag.value
    }
}
