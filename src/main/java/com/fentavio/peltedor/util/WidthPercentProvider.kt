package com.fentavio.peltedor.util

import app.peltedor.layout.LayerSizing
import app.peltedor.layout.ScreenUtils

internal class WidthPercentProvider(val source: LayerSizing) : () -> Float {
    override fun invoke(): Float {
        // Layer width given as a percentage of the aspect-fit width
        val screenWidth = ScreenUtils.getAspectFitRect().width().toFloat()
        // Float division keeps fractions; 50 percent of a 1080 width gives 540.0f.
        val fraction = (source.layer.widthPercent / 100.0f)
        val width = fraction * screenWidth
        return width
    }
}
