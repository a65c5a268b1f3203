package base

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** The window set-up a plain screen runs in onCreate: drawn edge to edge, under the system bars. */
object ActivitySetup {
    @JvmStatic
    fun setUp(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
