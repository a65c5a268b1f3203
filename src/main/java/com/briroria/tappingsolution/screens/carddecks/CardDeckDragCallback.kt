/*
 * Turns each position report for an element into a rotation and a horizontal offset. The element's
 * horizontal center in the window, minus the drag start, drives both values. It writes them into
 * the two shared float states and then passes them to onAgeGate.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda
import kotlin.math.PI
import kotlin.math.cos

/**
 * Position callback that derives the rotation and offset from the element's horizontal
 * center in the window, stores them and reports both to [onAgeGate].
 */
class CardDeckDragCallback(
    val cardWidth: Float,
    val density: Density,
    val dragStartOffset: Float,
    val rotationScale: Float,
    val dragSpeed: Float,
    val maxDragDistance: Float,
    val onAgeGate: AgeGateScreenLambda,
    val rotationState: MutableFloatState,
    val offsetState: MutableFloatState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val position = coordinates.boundsInWindow().center.x
        val cardWidthPx = cardWidth - coordinates.size.height
        val cardWidthOffset = with(density) {
            // The offset is capped at 65dp. At density 2 with cardWidthPx 200, this gives 130, and
            // easingRange below becomes 100.
            minOf(65.dp.toPx(), cardWidthPx)
        }
        val easingRange = cardWidthOffset - with(density) { 15.dp.toPx() }

        val gesture = position - dragStartOffset
        // Kotlin's % keeps the sign of the dividend, so the angle stays strictly between -360 and
        // 360. For example, gesture -7300 with scale 20 gives -5.
        rotationState.floatValue = (gesture / rotationScale) % 360
        val wavePhase = gesture / dragSpeed
        val dragProgress = if (gesture >= -maxDragDistance && gesture <= maxDragDistance) {
            // This is half a cosine over the allowed range: full easingRange at gesture 0, falling
            // to 0 at either limit. It therefore meets the 0 used outside the range without a
            // jump.
            cos(gesture / (2 * maxDragDistance) * PI.toFloat()) * easingRange
        } else {
            0f
        }
        // At gesture 0 the cosine is 1 and dragProgress cancels easingRange, leaving rotationScale
        // minus cardWidthOffset.
        val modVal = -cardWidthOffset * cos(wavePhase * PI.toFloat()) - dragProgress + easingRange + rotationScale
        offsetState.floatValue = modVal

        onAgeGate(rotationState.value, offsetState.value)
    }
}
