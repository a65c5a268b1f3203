package com.briroria.tappingsolution.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws a linear gradient of colors behind the content, running at angle degrees (0 = left to
 * right, 90 = bottom to top) across the whole bounds.
 */
fun Modifier.gradientBackground(colors: List<Color>, angle: Float): Modifier = drawBehind {
    val rad = Math.toRadians(angle.toDouble())
    val dx = cos(rad).toFloat()
    val dy = -sin(rad).toFloat()
    // Half the projection of the bounds on the gradient's direction, so the colours span the box.
    val half = (abs(size.width * dx) + abs(size.height * dy)) / 2f
    val c = center
    drawRect(Brush.linearGradient(colors, start = Offset(c.x - dx * half, c.y - dy * half), end = Offset(c.x + dx * half, c.y + dy * half)))
}
