package app.geometry

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

object OvalDrawer: ShapeDrawer {
    // Shared bounds reused on every draw call
    @JvmField
    val bounds = RectF()

    override fun draw(canvas: Canvas, paint: Paint, size: Float) {
        // A size-by-size square at the origin makes the oval a circle of diameter size.
        bounds.set(0f, 0f, size, size)
        canvas.drawOval(bounds, paint)
    }
}
