/*
 * Returns pivot.value divided by shadowRadius.value, each cast to Number and converted to Float.
 */
package com.fentavio.peltedor.util

import app.peltedor.layout.LayerSizing

internal class LazyRatioProvider(val source: LayerSizing) : () -> Float {
    override fun invoke(): Float {
        return (source.pivot.value as Number).toFloat() / (source.shadowRadius.value as Number).toFloat()
    }
}
