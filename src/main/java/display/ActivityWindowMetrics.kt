package display

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager

internal class ActivityWindowMetrics : WindowMetricsProvider, DensityCompatSource {
    companion object {
        @JvmStatic
        val instance = ActivityWindowMetrics()

        /**
         * A second instance; the class holds no state, so both behave identically.
         */
        @JvmStatic
        val secondInstance = ActivityWindowMetrics()
    }

    /**
     * Reads the bounds from the current window metrics of the activity's window manager.
     */
    override fun boundsOf(activity: Activity): Rect {
        // currentWindowMetrics reflects the window's present size, so results change when the
        // window is resized.
        val windowMetrics = activity.getSystemService(WindowManager::class.java).currentWindowMetrics
        return windowMetrics.bounds
    }

    /**
     * Combines the current window bounds with the density of the context's resources.
     */
    override fun metricsFor(context: Context, densityCompatHelper: DensityCompatHelper): WindowMetrics2 {
        val windowManager = context.getSystemService(WindowManager::class.java)
        // Density comes from the resources' display metrics, not from the window metrics or
        // densityCompatHelper.
        val density = context.resources.displayMetrics.density
        val windowMetrics = windowManager.currentWindowMetrics
        val bounds = windowMetrics.bounds
        return WindowMetrics2(
            bounds = bounds,
            density = density
        )
    }
}
