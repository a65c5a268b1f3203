/*
 * Paints a horizontal progress bar into a DrawScope. It first draws a full-size rounded track in
 * the given color, then an accent-gradient fill from the left edge whose width is progress's share
 * of total.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import app.theme.AppColors

class ProgressArc(
    private val total: Int,
    private val progress: Int,
    private val color: Color
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // Each step is the width divided by total; for width 200, total 4 and progress 3 the fill
        // is 50 * 3 = 150 px.
        val progressWidth = (drawScope.size.width / total) * progress
        val height = drawScope.size.height

        // Background track
        drawScope.drawRoundRect(
            color = color,
            size = drawScope.size,
            cornerRadius = CornerRadius(10000f, 10000f),
            style = Fill
        )

        // Filled portion (if progress > 0)
        if (progressWidth > 0) {
            // Only a size is given, so the fill starts at the top-left corner with the track's
            // full height, and the huge radius rounds both ends fully.
            drawScope.drawRoundRect(
                brush = AppColors.accentGradient,
                size = Size(progressWidth, height),
                cornerRadius = CornerRadius(10000f, 10000f)
            )
        }
    }
}
