/*
 * Returns the layer's scaleY divided by scaleX, read fresh on every call.
 */
package com.fentavio.peltedor.util

import app.peltedor.layout.LayerSizing

internal class AspectRatioProvider(val source: LayerSizing) : () -> Float {
    override fun invoke(): Float {
        return source.scaleY / source.scaleX
    }
}
