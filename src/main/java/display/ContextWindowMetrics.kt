/*
 * Reads window bounds and density from the window manager's current window metrics, either as a
 * bare density or combined into a WindowMetrics2. The companion exposes two separate instances,
 * and neither instance holds any state.
 */
package display

import android.content.Context
import android.view.WindowManager

internal class ContextWindowMetrics : DensityCompatHelper, DensityCompatSource {

    companion object {
        @JvmStatic
        val instance = ContextWindowMetrics()

        @JvmStatic
        val secondInstance = ContextWindowMetrics()
    }

    override fun density(context: Context): Float {
        val windowManager = context.getSystemService(WindowManager::class.java)
        return windowManager.currentWindowMetrics.density
    }

    override fun metricsFor(context: Context, densityCompatHelper: DensityCompatHelper): WindowMetrics2 {
        // A non-UI context is not tied to a window, so the window manager of its application
        // context is used instead.
        val windowManager = if (context.isUiContext) {
            context.getSystemService(WindowManager::class.java)
        } else {
            context.applicationContext.getSystemService(WindowManager::class.java)
        }

        val bounds = windowManager.currentWindowMetrics.bounds
        val density = windowManager.currentWindowMetrics.density

        return WindowMetrics2(
            bounds = bounds,
            density = density
        )
    }
}
