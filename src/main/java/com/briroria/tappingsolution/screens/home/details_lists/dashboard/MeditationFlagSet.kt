/*
 * MeditationTileAction passes it as onDismiss when toggling a meditation favorite, setting
 * isUpdatingFavoriteSeries to true.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.runtime.MutableState

/** Always set to true. */
internal class MeditationFlagSet(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
