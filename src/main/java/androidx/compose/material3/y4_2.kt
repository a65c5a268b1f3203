package androidx.compose.material3

import androidx.compose.runtime.g_2.composed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** The shrinker's name for material3's SliderDefaults. */
object y4_2 {
    /**
     * SliderDefaults.colors(thumbColor, activeTrackColor, activeTickColor, inactiveTrackColor,
     * inactiveTickColor); the disabled colours, which the defaults mask marks, keep their defaults.
     */
    @JvmStatic
    fun d(thumbColor: Long, activeTrackColor: Long, activeTickColor: Long, inactiveTrackColor: Long, inactiveTickColor: Long, unused1: Long, unused2: Long, composer: Composer, defaults: Int): SliderColors =
        composed(composer) {
            SliderDefaults.colors(
                thumbColor = Color(thumbColor.toULong()), activeTrackColor = Color(activeTrackColor.toULong()),
                activeTickColor = Color(activeTickColor.toULong()), inactiveTrackColor = Color(inactiveTrackColor.toULong()),
                inactiveTickColor = Color(inactiveTickColor.toULong())
            )
        }
}
