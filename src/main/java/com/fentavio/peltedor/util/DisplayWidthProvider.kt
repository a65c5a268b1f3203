/*
 * Returns the width of ScreenUtils' aspect-fit rectangle as a Float, recomputed per call.
 */
package com.fentavio.peltedor.util

import app.peltedor.layout.ScreenUtils

internal object DisplayWidthProvider : () -> Float {
    override fun invoke(): Float {
        return ScreenUtils.getAspectFitRect().width().toFloat()
    }
}
