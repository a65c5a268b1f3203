/*
 * Returns the height of ScreenUtils' full screen rectangle, not the aspect-fit one.
 */
package com.fentavio.peltedor.util

import app.peltedor.layout.ScreenUtils

internal object WindowHeightProvider : () -> Float {
    override fun invoke(): Float {
        return ScreenUtils.getScreenRect().height().toFloat()
    }
}
