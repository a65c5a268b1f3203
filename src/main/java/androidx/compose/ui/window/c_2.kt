package androidx.compose.ui.window

import androidx.compose.runtime.g_2.composed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The shrinker's name for compose-ui's AndroidDialog_androidKt. */
object c_2 {
    /** Dialog(onDismissRequest, properties, content); bit 1 of defaults means default properties. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(onDismissRequest: Function0<*>, properties: DialogProperties?, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int, defaults: Int) =
        composed(composer) {
            Dialog(onDismissRequest as () -> Unit, if (defaults and 2 != 0 || properties == null) DialogProperties() else properties, content as @Composable () -> Unit)
        }
}
