package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * A size-change callback that stores a measured length in dp (kind 6: the rating slider's box,
 * whose height becomes the length of the upright slider).
 */
class SizeChangedLambda(val density: Density, val state: MutableState<Any?>, val kind: Int) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        state.value = with(density) { size.height.toDp() }
    }
}
