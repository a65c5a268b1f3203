package f

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** The shrinker's name for androidx.activity's EdgeToEdge (its enable call). */
object p_2 {
    @JvmStatic
    fun b(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
