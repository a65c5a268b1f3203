/*
 * Builds measurement callbacks that write a size derived from LayoutCoordinates into a shared
 * MutableState<Dp>. Density turns pixels into dp, and each variant uses its own rule on height or
 * width.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal val CardDeckRegularDeckLayout: (Density, MutableState<Dp>) -> (LayoutCoordinates) -> Unit by lazy {
    { density, state ->
        { adjustY ->
            with(density) {
                // For a 400 px height at density 2: 400 × 0.925 = 370 px, which is 185 dp.
                state.value = adjustY.size
                    .height
                    .times(0.925f)
                    .toDp()
            }
        }
    }
}

internal val CardDeckSpecialDeckLayout: (Density, MutableState<Dp>) -> (LayoutCoordinates) -> Unit by lazy {

    { density, state ->
        { adjustY ->
            with(density) {
                // Dividing by 0.71428573 makes the result taller than the width. For example, 250
                // px gives 350 px, which is 175 dp at density 2.
                state.value = adjustY.size
                    .width
                    .div(0.71428573f)
                    .toDp()
            }
        }
    }
}

internal val CardDeckExpandedDeckLayout: (Density, MutableState<Dp>) -> (LayoutCoordinates) -> Unit by lazy {

    { density, state ->
        { adjustY ->
            with(density) {
                // The measured width is stored as dp unchanged.
                state.value = adjustY.size
                    .width
                    .toDp()
            }
        }
    }
}

internal val CardDeckPaddedWidthLayout: (Density, MutableState<Dp>) -> (LayoutCoordinates) -> Unit by lazy {

    { density, state ->
        { adjustY ->
            with(density) {
                // The 6 is added in pixels before conversion. For example, 300 + 6 = 306 px, which
                // is 153 dp at density 2.
                state.value = adjustY.size
                    .width
                    .plus(6)
                    .toDp()
            }
        }
    }
}

// Keeps the largest height measured so far
internal val ExpandedYLayout: (Density, MutableState<Dp>) -> (LayoutCoordinates) -> Unit by lazy {

    { density, state ->
        { adjustY ->
            val height = with(density) { adjustY.size.height.toDp() }
            // The value never shrinks, so a smaller later measurement leaves the stored height as
            // it is.
            state.value = maxOf(state.value, height)
        }
    }
}
