package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The shrinker's name for androidx.activity.compose's ComponentActivityKt. */
object k_2 {
    /** setContent(content = ...): the activity's Compose content, a composable lambda. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(activity: ComponentActivity, content: Function2<Composer, Int, Any?>) =
        activity.setContent(content = content as @Composable () -> Unit)
}
