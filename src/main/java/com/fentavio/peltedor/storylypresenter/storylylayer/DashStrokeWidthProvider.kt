/*
 * Supplies four times the DashStyle's stroke width, so a width of 2 yields 8.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.DashStyle

internal class DashStrokeWidthProvider(private val style: DashStyle) : () -> Float {
    override fun invoke(): Float = style.strokeWidth * 4
}
