/*
 * Drawable that draws every entry in parts as one stroke along the vertical center, ending just
 * before that entry's boundary fraction. Entries whose first value is 0 use the white background
 * paint. All others use the progress paint. Unlike ProgressDrawable, the drawable's level is not
 * read.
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

class SegmentedProgressDrawable(
    pager: c0_2,
    private val parts: List<Pair<Int, Float>>
) : Drawable() {
    private val backgroundPaint: Paint
    private val progressPaint: Paint
    private val padding: Float

    init {
        val resources = (pager.b as ViewGroup).context.resources
        val strokeWidth = resources.getDimension(R.dimen.st_seek_bar_background_thickness)
        padding = resources.getDimension(R.dimen.st_seek_bar_background_padding)
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF5F4A")
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    override fun draw(canvas: Canvas) {
        var lastLeft = bounds.left.toFloat()
        // Example with a width of 1000 from left 0, padding 4, and parts (0, 0.3) and (1, 0.6). A
        // white stroke runs from 0 to 296. Then a progress-colored stroke runs from 304 to 596.
        parts.forEach {
            canvas.drawLine(
                lastLeft,
                bounds.centerY().toFloat(),
                it.second * bounds.width() - padding,
                bounds.centerY().toFloat(), // vertical center
                if (it.first == 0) backgroundPaint else progressPaint
            )
            // The next stroke starts one padding past this boundary, which leaves a gap of twice
            // the padding between strokes.
            lastLeft = it.second * bounds.width() + padding
        }
    }

    /**
     * Alpha and color filters are ignored, and the opacity is always reported as translucent.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
