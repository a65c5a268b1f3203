package com.fentavio.peltedor.util

import app.peltedor.layout.LayerSizing
import app.peltedor.layout.ScreenUtils

internal class HeightPercentProvider(val source: LayerSizing) : () -> Float {
    override fun invoke(): Float {
        // Layer height given as a percentage of the aspect-fit height
        val screenHeight = ScreenUtils.getAspectFitRect().height().toFloat()
        // Float division keeps fractions; 25 percent of a 1600 height gives 400.0f.
        val fraction = (source.layer.heightPercent / 100.0f)
        val height = fraction * screenHeight
        return height
    }
}
