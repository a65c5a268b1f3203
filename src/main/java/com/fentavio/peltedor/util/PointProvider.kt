/*
 * Builds a Point from the layer's cornerRadius and rotation, truncating each toward zero with
 * toInt.
 */
package com.fentavio.peltedor.util

import android.graphics.Point
import app.peltedor.layout.LayerSizing

internal class PointProvider(val source: LayerSizing) : () -> Point {
    override fun invoke(): Point {
        return Point(source.cornerRadius.toInt(), source.rotation.toInt())
    }
}
