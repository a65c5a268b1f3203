/*
 * Gives dp and px conversions, a screen rect that initScreenRect must fill before any read, and a
 * 16:9 rect derived from it; ScreenUtils exposes these as JVM statics.
 */
package app.peltedor.layout

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import com.fentavio.peltedor.util.DisplayMetricsProvider
import kotlin.math.roundToInt

/**
 * Divides the system densityDpi by the 160 baseline and returns an unrounded Float; at 480 dpi, 10
 * gives 30f.
 */
fun Int.dpToPx() = Resources.getSystem().displayMetrics.densityDpi.toFloat() / 160 * this

/**
 * Scales by the cached density and rounds to the nearest Int, so 10 at density 2.625 gives 26.
 */
fun Number.roundedPx() = (this.toFloat() * displayMetrics.density).roundToInt()

val displayMetrics: DisplayMetrics by lazy(DisplayMetricsProvider)

/**
 * Reading it before initScreenRect runs throws UninitializedPropertyAccessException.
 */
lateinit var screenRectPx: Rect

// Largest 16:9 (height:width) rect that fits inside the screen rect
val aspectFitRect: Rect
    get() {
        // Recomputed on every read. A 1080x2400 screen (ratio 2.22) gives 1080x1920; a 1080x1800
        // screen (ratio 1.67) gives 1012x1800, truncated from about 1012.5.
        return if (screenRectPx.height().toFloat() / screenRectPx.width().toFloat()
            >= 1.7777778f
        ) {
            Rect(
                0, 0,
                screenRectPx.width(),
                (screenRectPx.width() * 1.7777778f).toInt()
            )
        } else {
            Rect(
                0, 0,
                (screenRectPx.height() / 1.7777778f).toInt(),
                screenRectPx.height()
            )
        }
    }

fun initScreenRect(context: Context) {
    screenRectPx = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowMetrics = wm.currentWindowMetrics
        val bounds = windowMetrics.bounds
        val windowInsets = windowMetrics.windowInsets

        // Insets ignore visibility, so hidden bars still shrink the rect: height 2400 with a 100
        // top cutout and 60 bottom bar gives 2240.
        val insets = windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars()
        )
        val displayCutoutInsets = windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.displayCutout()
        )

        Rect(
            0, 0, bounds.width(),
            bounds.height() - displayCutoutInsets.top - insets.bottom
        )
    } else {
        val metrics = context.resources.displayMetrics
        Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
}

/** The screen rect set by initScreenRect. */
fun getScreenRect(): Rect = screenRectPx

/** The screen values above under the names the widget's classes call them by. */
object ScreenUtils {
    @JvmStatic
    fun getScreenRect(): Rect = screenRectPx

    /**
     * Renamed because the property's default JVM getter, getScreenRect, would clash with the
     * function above.
     */
    @get:JvmName("screenRectValue")
    val screenRect: Rect get() = screenRectPx

    @JvmStatic
    fun getAspectFitRect(): Rect = aspectFitRect

    @JvmStatic
    fun roundedPx(value: Number): Int = value.roundedPx()
}
