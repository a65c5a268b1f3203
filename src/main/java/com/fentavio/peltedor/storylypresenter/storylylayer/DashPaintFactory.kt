/*
 * Builds a stroke-only Paint from a DashStyle, copying its width and color and turning its dash
 * length into a dashed path effect.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.graphics.DashPathEffect
import android.graphics.Paint
import app.peltedor.ui.DashStyle

internal class DashPaintFactory(private val dashStyle: DashStyle) : () -> Paint {
    override fun invoke(): Paint =
        Paint().apply {
            this.style = Paint.Style.STROKE
            this.strokeWidth = dashStyle.strokeWidth
            this.color = dashStyle.color
            val dashLength = dashStyle.dashLength
            // The gap is 80% of the dash, so a dashLength value of 10 gives intervals [10, 8].
            val interval = floatArrayOf(dashLength.value.toFloat(), dashLength.value.toFloat() * 0.8f)
            pathEffect = DashPathEffect(interval, 0f)
        }
}
