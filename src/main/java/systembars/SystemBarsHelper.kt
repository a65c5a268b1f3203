package systembars

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** The system bars of the full-screen Compose screens: drawn edge to edge, contents behind them. */
object SystemBarsHelper {
    @JvmStatic
    fun configure(activity: ComponentActivity) = activity.enableEdgeToEdge()

    /** The same, under the name ManageSubscriptionsActivity calls. */
    @JvmStatic
    fun enable(activity: ComponentActivity) = configure(activity)
}
