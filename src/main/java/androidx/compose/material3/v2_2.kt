package androidx.compose.material3

import androidx.compose.runtime.g_2.composed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** The shrinker's name for material3 IconKt. A defaults-mask bit n leaves parameter n at its default. */
object v2_2 {
    /** Icon(painter, contentDescription, modifier, tint), run with the caller's composer. */
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composed(composer) { Icon(painter, contentDescription, if (defaults and 4 != 0 || modifier == null) Modifier else modifier, if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong())) }

    /** Icon(imageVector, contentDescription, modifier, tint), run with the caller's composer. */
    @JvmStatic
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composed(composer) { Icon(imageVector, contentDescription, if (defaults and 4 != 0 || modifier == null) Modifier else modifier, if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong())) }
}
