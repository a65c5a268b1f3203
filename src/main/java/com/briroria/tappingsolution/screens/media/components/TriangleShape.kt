package com.briroria.tappingsolution.screens.media.components

import android.graphics.Path

import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.l0_2
import androidx.compose.ui.graphics.t0_2
import androidx.compose.ui.unit.LayoutDirection

class TriangleShape(
    val width: Float,
    val height: Float,
    val cornerRadius: Float,
) : t0_2 {
    override fun a(
        size: Long,
        layoutDirection: LayoutDirection,
        density: i2.c_2,
    ): f0_2 {
        val path = androidx.compose.ui.graphics.n.a()
        val widthPx = width * density.b() // Corner radius of the rounded rectangle
        val heightPx = height * density.b() // Horizontal position of the triangle
        val cornerRadiusPx = cornerRadius * density.b() // Size of the triangle

        // Size is packed with the width in the high 32 bits and the height in the low 32 bits.
        val sizeWidth = Float.fromBits((size shr 32).toInt())
        val heightBits = (size and 0xffffffffL).toInt()
        val sizeHeight = Float.fromBits(heightBits)
        // The same bits fill both halves, so the x and y radii both equal widthPx.
        val radius = (widthPx.toRawBits().toLong() shl 32) or (widthPx.toRawBits().toLong() and 0xffffffffL)
        androidx.compose.ui.graphics.k_2.c(
            path,
            h1.d_2(0.0f, 0.0f, sizeWidth, sizeHeight, radius, radius, radius, radius),
        )

        // The base is cornerRadiusPx wide and centred on heightPx. For example, at density 2 with
        // height 20 and cornerRadius 10, the base runs from 30 to 50.
        val halfBase = cornerRadiusPx / 2
        val centerX = heightPx
        val bottomY = Float.fromBits(heightBits)

        val androidPath: Path = path.a
        androidPath.moveTo(centerX - halfBase, bottomY) // Start at bottom-left
        path.e(halfBase + centerX, Float.fromBits(heightBits)) // Line to bottom-right
        // The tip lies cornerRadiusPx below the bottom edge, outside the rounded rectangle's
        // bounds.
        path.e(centerX, Float.fromBits(heightBits) + cornerRadiusPx) // Line down to the tip
        androidPath.close() // Close the path

        return l0_2(path)
    }
}
