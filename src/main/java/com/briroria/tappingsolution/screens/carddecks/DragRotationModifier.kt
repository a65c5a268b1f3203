/*
 * Builds a composed modifier that rotates and shifts an element based on where it sits in the
 * window. Two remembered float states hold the rotation and the offset. A CardDeckDragCallback
 * registered with onGloballyPositioned writes them on each position report. A remembered
 * graphicsLayer block reads them to apply translationX and rotationZ. The callback is rebuilt only
 * when one of its inputs changes, and all remembered values are read in a fixed order inside one
 * replace group.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda

/**
 * Factory body of a composed modifier: remembers the rotation and offset states, updates them
 * from the element's window position and applies them through a graphics layer.
 */
class DragRotationModifier(
    val dragLimit: Float,
    val rotationDivisor: Float,
    val startOffset: Float,
    val onAgeGate: AgeGateScreenLambda,
) : (Modifier, Composer, Int) -> Modifier {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(516463609)
        var rememberedRotation = composer.rememberedValue()
        if (rememberedRotation == Composer.Empty) {
            rememberedRotation = mutableFloatStateOf(0f)
            composer.updateRememberedValue(rememberedRotation)
        }
        val rotation = rememberedRotation as MutableFloatState
        var rememberedOffset = composer.rememberedValue()
        if (rememberedOffset == Composer.Empty) {
            rememberedOffset = mutableFloatStateOf(0f)
            composer.updateRememberedValue(rememberedOffset)
        }
        val offset = rememberedOffset as MutableFloatState

        val density = composer.consume(LocalDensity)
        // Both lengths follow the current density. At density 2 the drag limit is 120px and the
        // rotation scale is 20px.
        val maxDragDistance = with(density) { 60.dp.toPx() }
        val rotationScale = with(density) { 10.dp.toPx() }

        // The non-short-circuit or makes every changed call run each time, so each key keeps its
        // own slot even when an earlier key differs.
        val keysChanged = composer.changed(dragLimit) or composer.changed(density) or
            composer.changed(rotationDivisor) or composer.changed(rotationScale) or
            composer.changed(startOffset) or composer.changed(maxDragDistance) or
            composer.changed(onAgeGate)
        var dragCallback = composer.rememberedValue()
        if (keysChanged || dragCallback == Composer.Empty) {
            // The constructor is filled from differently named fields: dragLimit becomes
            // cardWidth, rotationDivisor becomes dragStartOffset, and startOffset becomes
            // dragSpeed.
            dragCallback = CardDeckDragCallback(
                cardWidth = dragLimit,
                density = density,
                dragStartOffset = rotationDivisor,
                rotationScale = rotationScale,
                dragSpeed = startOffset,
                maxDragDistance = maxDragDistance,
                onAgeGate = onAgeGate,
                rotationState = rotation,
                offsetState = offset,
            )
            composer.updateRememberedValue(dragCallback)
        }
        val positioned = Modifier.onGloballyPositioned(dragCallback as (LayoutCoordinates) -> Unit)

        // This block is remembered without keys. It captures rotation and offset, which are
        // remembered in this same group and so remain the same objects. Reading floatValue inside
        // the layer block lets state writes update the layer without rebuilding this modifier.
        var layerBlock = composer.rememberedValue()
        if (layerBlock == Composer.Empty) {
            layerBlock = fun GraphicsLayerScope.() {
                translationX = offset.floatValue
                rotationZ = rotation.floatValue
            }
            composer.updateRememberedValue(layerBlock)
        }
        val result = modifier.then(positioned.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit))
        // Closes the group opened at the start. It must run before returning, or the composer's
        // group nesting would be left unbalanced.
        composer.endReplaceGroup()
        return result
    }
}
