/*
 * Returns cornerRadius divided by rotation; a zero rotation yields Infinity or NaN, not an
 * exception.
 */
package com.fentavio.peltedor.util

import app.peltedor.layout.LayerSizing

internal class SizeRatioProvider(val source: LayerSizing) : () -> Float {
    override fun invoke(): Float {
        return source.cornerRadius / source.rotation
    }
}
