/*
 * createOutline returns a generic outline whose path is a rounded rectangle covering the given
 * size plus a triangle. The triangle's base lies on the bottom edge and its tip sits
 * cornerRadiusPx below it. width, height and cornerRadius are each multiplied by density.density
 * before use.
 */
package com.briroria.tappingsolution.screens.media.components

import android.graphics.Path

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.t0_2
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.unit.LayoutDirection

class TriangleShape(
    val width: Float,
    val height: Float,
    val cornerRadius: Float,
) : t0_2 {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: i2.c_2,
    ): Outline {
        val path = androidx.compose.ui.graphics.Path()
        val widthPx = width * density.density // Corner radius of the rounded rectangle
        val heightPx = height * density.density // Horizontal position of the triangle
        val cornerRadiusPx = cornerRadius * density.density // Size of the triangle

        // Size keeps the width's float bits in the high 32 bits and the height's in the low 32
        // bits.
        val sizeWidth = Float.fromBits((size.packedValue shr 32).toInt())
        val heightBits = (size.packedValue and 0xffffffffL).toInt()
        val sizeHeight = Float.fromBits(heightBits)
        // widthPx fills both halves, so every corner gets the same x and y radius, widthPx.
        val radius = (widthPx.toRawBits().toLong() shl 32) or (widthPx.toRawBits().toLong() and 0xffffffffL)
        path.addRoundRect(
            androidx.compose.ui.geometry.RoundRect(0.0f, 0.0f, sizeWidth, sizeHeight, CornerRadius(radius), CornerRadius(radius), CornerRadius(radius), CornerRadius(radius)),
        )

        // Example at density 2 with width 8, height 20 and cornerRadius 10: the corners get radius
        // 16, centerX is 40 and halfBase is 10. The triangle then runs (30, H) to (50, H) to (40,
        // H + 20), where H is the size height.
        val halfBase = cornerRadiusPx / 2
        val centerX = heightPx
        val bottomY = Float.fromBits(heightBits)

        val androidPath: Path = path.asAndroidPath()
        androidPath.moveTo(centerX - halfBase, bottomY) // Start at bottom-left
        path.lineTo(halfBase + centerX, Float.fromBits(heightBits)) // Line to bottom-right
        path.lineTo(centerX, Float.fromBits(heightBits) + cornerRadiusPx) // Line down to the tip
        androidPath.close() // Close the path

        return Outline.Generic(path)
    }
}
