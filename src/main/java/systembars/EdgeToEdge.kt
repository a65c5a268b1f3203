package systembars

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Draws the activity behind the system bars (androidx.activity's enableEdgeToEdge). */
fun applyEdgeToEdge(activity: ComponentActivity) = activity.enableEdgeToEdge()
