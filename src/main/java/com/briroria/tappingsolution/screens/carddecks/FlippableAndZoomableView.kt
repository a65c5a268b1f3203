/*
 * A two-faced card that shows its front or back according to a Y rotation angle, plus a modifier
 * that drives that angle and adds pinch zoom and pan. The modifier keeps rotation, zoom scale, pan
 * offset and container size in remembered state and pushes each rotation change up through
 * onAngleChanged, which the composable stores to pick a face. Flips come from horizontal drags or
 * from changes to isFlipped. They run as coroutine jobs, and each new flip or zoom reset cancels
 * the previous one of its kind. Drags rotate the card only while the pan offset is zero.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.utils.noRippleClickable
import com.briroria.tappingsolution.utils.round
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max

@Composable
fun FlippableAndZoomableView(
    back: @Composable () -> Unit,
    front: @Composable () -> Unit,
    isFlipped: Boolean,
    modifier: Modifier = Modifier,
    onCardFlipped: (Boolean) -> Unit,
    logAnalyticsOnSwipeFlip: () -> Unit,
    logAnalyticsOnZoomed: () -> Unit
) {
    // Mirrors the modifier's rotation through onAngleChanged, so each change recomposes and
    // re-decides which face to draw.
    var currentRotationY by remember { mutableFloatStateOf(0f) }
    Box(
        modifier = modifier
            .flippableZoomable(
                isFlipped = isFlipped,
                onAngleChanged = { currentRotationY = it },
                onCardFlipped = onCardFlipped,
                logAnalyticsOnSwipeFlip = logAnalyticsOnSwipeFlip,
                logAnalyticsOnZoomed = logAnalyticsOnZoomed
            )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            if (currentRotationY.isAngleFrontFacing()) {
                front()
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            // The back is pre-rotated half a turn, so once the outer layer turns
                            // past 90 degrees the two rotations cancel and the back reads
                            // unmirrored.
                            rotationY = 180f
                        }
                ) {
                    back()
                }
            }
        }
    }
}

/**
 * Front-facing means within 90 degrees of a whole turn, ignoring sign: -200 gives 200 (back), 300
 * stays 300 (front), and exactly 90 counts as front.
 */
private fun Float.isAngleFrontFacing(): Boolean {
    val angle = abs(this) % 360
    return angle <= 90 || angle > 270
}

fun Modifier.flippableZoomable(
    isFlipped: Boolean,
    onAngleChanged: (Float) -> Unit,
    onCardFlipped: (Boolean) -> Unit,
    logAnalyticsOnSwipeFlip: () -> Unit,
    logAnalyticsOnZoomed: () -> Unit
) = composed {
    val coroutineScope = rememberCoroutineScope()
    // Held so that starting a new flip or reset cancels the one still running.
    var flipJob: Job? by remember { mutableStateOf(null) }
    var resetJob: Job? by remember { mutableStateOf(null) }
    var zoomScale by remember { mutableFloatStateOf(1f) }
    val isZoomed by remember { derivedStateOf { zoomScale > 1 } }

    var currentOffset by remember { mutableStateOf(Offset.Zero) }
    var isZoomLogged by remember { mutableStateOf(false) }
    var currentRotationY by remember { mutableFloatStateOf(0f) }
    // Lets the first run of the isFlipped effect pass without animating, so the card's initial
    // state does not trigger a flip.
    var isInitialized by remember { mutableStateOf(false) }

    // Animates over 800 ms from the current angle. onCardFlipped fires only on the frame whose
    // value equals the target, so a flip cancelled midway reports nothing.
    val onFlipCard: (Float) -> Unit = { rotationY ->
        flipJob?.cancel()
        flipJob = coroutineScope.launch {
            animate(
                initialValue = currentRotationY,
                targetValue = rotationY,
                animationSpec = tween(durationMillis = 800),
                block = { value, _ ->
                    currentRotationY = value
                    if (currentRotationY == rotationY) {
                        // A full turn looks the same as 0. Resetting it stops later drags and
                        // flips from starting at ±360.
                        if (currentRotationY.absoluteValue == 360f) {
                            currentRotationY = 0f
                        }
                        val isFrontFacing = currentRotationY.isAngleFrontFacing()
                        onCardFlipped(isFrontFacing)
                    }
                }
            )
        }
    }

    val resetZoomPan = {
        resetJob?.cancel()
        resetJob = coroutineScope.launch {
            val resetOffsetAnimation = TargetBasedAnimation(
                animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f),
                typeConverter = Offset.VectorConverter,
                initialValue = currentOffset,
                targetValue = Offset.Zero
            )
            val resetZoomAnimation = TargetBasedAnimation(
                animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f),
                typeConverter = Float.VectorConverter,
                initialValue = zoomScale,
                targetValue = 1f
            )
            // The first frame time is the zero point; both springs are then sampled by elapsed
            // time each frame until both report finished.
            val startFrameTime = withFrameNanos { it }

            while (true) {
                val frameTime = withFrameNanos { it }
                val elapsedNanos = frameTime - startFrameTime

                currentOffset = resetOffsetAnimation.getValueFromNanos(elapsedNanos)
                zoomScale = resetZoomAnimation.getValueFromNanos(elapsedNanos)

                if (resetOffsetAnimation.isFinishedFromNanos(elapsedNanos) &&
                    resetZoomAnimation.isFinishedFromNanos(elapsedNanos)
                ) {
                    break
                }
            }
        }
    }

    // After the first run, each change of isFlipped clears zoom and pan, then turns to -180 if the
    // front is showing, otherwise back to 0.
    LaunchedEffect(isFlipped) {
        if (!isInitialized) {
            isInitialized = true
        } else {
            resetZoomPan()
            onFlipCard(if (currentRotationY.isAngleFrontFacing()) -180f else 0f)
        }
    }

    LaunchedEffect(currentRotationY) {
        onAngleChanged(currentRotationY)
    }

    var containerSize by remember { mutableStateOf(IntSize.Zero) }

    // Zoom is logged once, when scale first rises above exactly 1. Scale is capped to 1..2, and
    // the offset is clamped to half the overflow of the scaled content. For example, width 400 at
    // scale 1.5 gives maxX = (600 - 400) / 2 = 100.
    val onTransformGesture: (
        zoom: Float,
        pan: Offset,
        rotation: Float
    ) -> Unit = { zoom, pan, _ ->
        val newScale = zoomScale * zoom
        if (!isZoomLogged && zoomScale == 1f && newScale > 1f) {
            logAnalyticsOnZoomed()
            isZoomLogged = true
        }
        zoomScale = newScale.round(2).coerceIn(1f, 2f)

        // Only allow panning when zoomed in
        val currentPan = currentOffset + pan
        val maxX = max(0f, (containerSize.width * newScale - containerSize.width) / 2)
        val maxY = max(0f, (containerSize.height * newScale - containerSize.height) / 2)

        currentOffset = Offset(
            x = currentPan.x.coerceIn(-maxX, maxX),
            y = currentPan.y.coerceIn(-maxY, maxY)
        )
    }

    // Panning through transformable is enabled only while scale is above 1.
    val state = rememberTransformableState(onTransformation = onTransformGesture)
    onGloballyPositioned {
        if (containerSize == IntSize.Zero) {
            containerSize = it.size
        }
    }
        .pointerInput(Unit) {
            // Dragging cancels any running flip. A drag that starts while panned resets zoom
            // instead of rotating, because rotation and snapping both require a zero offset.
            detectHorizontalDragGestures(
                onDragStart = {
                    // Cancel any ongoing flip animation
                    flipJob?.cancel()
                    if (currentOffset != Offset.Zero) {
                        resetZoomPan()
                    }
                },
                onHorizontalDrag = { change, dragAmount ->
                    // Cancel any ongoing flip animation
                    change.consume()
                    flipJob?.cancel()
                    if (currentOffset == Offset.Zero) {
                        // Update rotation based on drag
                        currentRotationY = (currentRotationY + dragAmount / 3) % 360
                    }
                },
                onDragEnd = {
                    if (currentOffset == Offset.Zero) {
                        // Determine final orientation and animate to it
                        val newRotationY = snapAngle(currentRotationY)
                        // The snapped half-turn is animated to with the same tween as an isFlipped
                        // flip, and the swipe flip is logged after the flip starts.
                        onFlipCard(newRotationY)
                        logAnalyticsOnSwipeFlip()
                    }
                }
            )
        }
        .transformable(
            state = state,
            canPan = { isZoomed }
        )
        .noRippleClickable {
            // A tap while zoomed springs the scale back to 1 and the offset back to zero.
            if (isZoomed) {
                resetZoomPan()
            }
        }
        .graphicsLayer {
            scaleX = zoomScale
            scaleY = zoomScale
            translationX = currentOffset.x
            translationY = currentOffset.y
            rotationY = currentRotationY
            cameraDistance = 8 * density
        }
}

/**
 * Picks the nearest of the allowed half-turn angles after % 360, which keeps the sign: 100 snaps
 * to 180, -100 to -180, 80 to 0, and 300 to 360. At a tie such as 270, minByOrNull returns the
 * first minimum in the list, 180. The list is never empty, so the 0f fallback is never reached.
 */
private fun snapAngle(angle: Float): Float {
    val allowedAngle = listOf(0f, 180f, -180f, 360f, -360f)
    val normalizedValue = angle % 360
    val nearest = allowedAngle.minByOrNull { abs(it - normalizedValue) }
    return nearest ?: 0f
}
