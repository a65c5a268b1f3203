package vk

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The shrinker's name for the app theme's composition locals: [a] the text and surface colors (light unless provided). */
object k_2 {
    @JvmField val a: ProvidableCompositionLocal<j_2> = staticCompositionLocalOf { j_2(false) }
}
