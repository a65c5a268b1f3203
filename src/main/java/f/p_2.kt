package f

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** The shrinker's name for androidx.activity's EdgeToEdge. */
object p_2 {
    /** EdgeToEdge.enable: draws the activity behind the system bars. */
    @JvmStatic
    fun b(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
