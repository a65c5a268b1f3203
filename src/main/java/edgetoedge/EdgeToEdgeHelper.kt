package edgetoedge

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Edge-to-edge drawing for an activity (written from FinishedTutorialActivity): androidx.activity's enableEdgeToEdge. */
object EdgeToEdgeHelper {
    @JvmStatic
    fun enable(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
