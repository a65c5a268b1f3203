package app.geometry

import android.graphics.Canvas
import android.graphics.Paint

/** A confetti strip: size wide, half as high. */
object RectangleDrawer : ShapeDrawer {
    override fun draw(canvas: Canvas, paint: Paint, size: Float) {
        canvas.drawRect(0f, 0f, size, size / 2, paint)
    }
}
