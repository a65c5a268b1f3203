/*
 * Converts a layer's percentage geometry into a pixel top-left point inside the aspect-fit rect
 * from ScreenUtils. PeltedorLayerItem calls it once, from its lazy position property. Sizes and
 * offsets are scaled by the rect over 100, and the half-size is rotated about the layer's top-left
 * corner. The result is then shifted back by the half-size.
 */
package com.fentavio.peltedor.data

import android.graphics.Point
import app.peltedor.layout.ScreenUtils
import kotlin.math.cos
import kotlin.math.sin

internal class LayerPositionCalculator(private val layer: PeltedorLayerItem) :
    () -> Point {

    override fun invoke(): Point {
        val isUseDirectPositionCalculation = layer.let { it.centerX != null && it.centerY != null }

        if (isUseDirectPositionCalculation) {
            // This point is built but not used; the rotated position below is always returned.
            Point(
                ((layer.centerX!! - (layer.width / 2)) * ScreenUtils.getAspectFitRect().width() / 100).toInt(),
                ((layer.centerY!! - (layer.height / 2)) * ScreenUtils.getAspectFitRect().height() / 100).toInt()
            )
        }

        val mediaHeight = ScreenUtils.getAspectFitRect().height()
        val mediaWidth = ScreenUtils.getAspectFitRect().width()

        val peltedorLayerHeightInPx =
            (mediaHeight * layer.height) / 100
        val peltedorLayerWidthInPx =
            (mediaWidth * layer.width) / 100

        val originalLayerXInPx =
            ScreenUtils.getAspectFitRect().width() * layer.positionX / 100
        val originalLayerYInPx =
            ScreenUtils.getAspectFitRect().height() * layer.positionY / 100

        val centerXPx = peltedorLayerWidthInPx / 2
        val centerYPx = peltedorLayerHeightInPx / 2

        // The original offset cancels out, so each distance is just the half-size.
        val distanceOfLeftTopToCenterX = originalLayerXInPx + centerXPx - originalLayerXInPx
        val distanceOfLeftTopToCenterY = originalLayerYInPx + centerYPx - originalLayerYInPx

        val rotationInRadian = Math.PI * layer.rotation / 180
        val cosine = cos(rotationInRadian)
        val sine = sin(rotationInRadian)

        // Rotates the half-size vector by the layer angle about the top-left corner, which gives
        // the rotated center.
        val rotatedPointX =
            cosine * distanceOfLeftTopToCenterX - sine * distanceOfLeftTopToCenterY + originalLayerXInPx
        val rotatedPointY =
            cosine * distanceOfLeftTopToCenterY + sine * distanceOfLeftTopToCenterX + originalLayerYInPx

        // Example: a 1000×500 rect and a 20%×40% layer at (10%,10%) give a half-size of 100×100
        // and an origin of (100,50); at 90° the center is (0,150) and the result is (-100,50).
        val left = rotatedPointX - centerXPx
        val top = rotatedPointY - centerYPx

        // toInt truncates toward zero, so fractional pixels are dropped.
        return Point(left.toInt(), top.toInt())
    }
}
