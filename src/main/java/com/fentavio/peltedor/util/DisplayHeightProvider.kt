/*
 * Returns the height of ScreenUtils' aspect-fit rectangle as a Float, recomputed per call.
 */
package com.fentavio.peltedor.util

import app.peltedor.layout.ScreenUtils

internal object DisplayHeightProvider : () -> Float {
    override fun invoke(): Float {
        return ScreenUtils.getAspectFitRect().height().toFloat()
    }
}
