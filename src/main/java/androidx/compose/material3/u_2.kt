package androidx.compose.material3

import androidx.compose.runtime.g_2.composed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** The shrinker's name for material3 ButtonDefaults' colour builders. */
object u_2 {

    /**
     * ButtonDefaults.textButtonColors(containerColor, contentColor), colours packed; bit 0 of
     * defaults leaves the container colour at its default, bit 1 the content colour.
     */
    @JvmStatic
    fun e(containerColor: Long, contentColor: Long, composer: Composer, defaults: Int): ButtonColors = composed(composer) {
        ButtonDefaults.textButtonColors(
            containerColor = if (defaults and 1 != 0) Color.Transparent else Color(containerColor.toULong()),
            contentColor = if (defaults and 2 != 0) MaterialTheme.colorScheme.primary else Color(contentColor.toULong()),
        )
    }
}
