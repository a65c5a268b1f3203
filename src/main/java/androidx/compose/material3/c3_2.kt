package androidx.compose.material3

import androidx.compose.runtime.g_2.composed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The shrinker's name for MaterialThemeKt. */
object c3_2 {
    /** MaterialTheme(colorScheme, shapes, typography, content), run with the caller's composer. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(colorScheme: ColorScheme, shapes: Shapes, typography: Typography, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int, defaults: Int) =
        composed(composer) { MaterialTheme(colorScheme, shapes, typography, content as @Composable () -> Unit) }
}
