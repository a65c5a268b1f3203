package app.geometry

import android.graphics.Canvas
import android.graphics.Paint

/** Draws one particle's shape, size px wide, at the canvas origin. */
interface ShapeDrawer {
    fun draw(canvas: Canvas, paint: Paint, size: Float)
}
