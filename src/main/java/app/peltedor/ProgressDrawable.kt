/*
 * Drawable that draws the filled part of a segmented progress line up to the drawable's current
 * level. Each boundary in parts below the progress ends a stroke and leaves a gap of twice the
 * padding. A final stroke then runs from the last gap to the progress point.
 */
package app.peltedor

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.compose.foundation.pager.c0_2
import com.briroria.tappingsolution.R

class ProgressDrawable(pager: c0_2, private val parts: List<Pair<Int, Float>>) : Drawable() {

    private val paint: Paint
    private val padding: Float

    init {
        // Stroke thickness and gap padding come from dimension resources of the context that owns
        // pager.b.
        val resources = (pager.b as ViewGroup).context.resources

        padding = resources.getDimension(R.dimen.st_seek_bar_background_padding)

        val strokeWidth = resources
            .getDimension(R.dimen.st_seek_bar_background_thickness)

        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#00E0E4")
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    override fun draw(canvas: Canvas) {
        // Drawable levels run from 0 to 10000, so dividing by 100 twice gives a fraction from 0 to
        // 1. For example, level 4000 gives 0.4.
        val percentage = level / 100f / 100f
        var lastLeft = bounds.left.toFloat()
        // Example with a width of 1000 from left 0, padding 4, boundaries 0.2 and 0.5, and
        // progress 0.4. The first stroke runs from 0 to 196. lastLeft becomes 204. Boundary 0.5 is
        // skipped because it is not below 0.4.
        parts.forEach { range ->

            if (range.second < percentage) {

                canvas.drawLine(
                    lastLeft,
                    bounds.centerY().toFloat(),
                    range.second * bounds.width() - padding,
                    bounds.centerY().toFloat(), // vertical center
                    paint
                )

                val left = (range.second * bounds.width()) + padding
                lastLeft = left
            }
        }
        // Continuing that example, the closing stroke runs from 204 to 400.
        canvas.drawLine(
            lastLeft,
            bounds.centerY().toFloat(),
            percentage * bounds.width(),
            bounds.centerY().toFloat(), // vertical center
            paint
        )
    }

    /**
     * Alpha and color filters are ignored, and the opacity is always reported as translucent.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
