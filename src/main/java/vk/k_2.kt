package vk

import androidx.compose.material3.r0_2
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

/**
 * The shrinker's name for the app theme's composition locals: [a] the text and surface colors,
 * taken from the current Material color scheme unless provided.
 */
object k_2 {
    @JvmField val a: ProvidableCompositionLocal<j_2> = compositionLocalWithComputedDefaultOf {
        val scheme = r0_2.a.currentValue
        j_2(surface = scheme.surface, title = scheme.onBackground, body = scheme.onSurfaceVariant)
    }
}
