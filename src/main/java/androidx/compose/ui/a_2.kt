package androidx.compose.ui

import androidx.compose.runtime.Composer

/** The shrinker's name for ComposedModifierKt. */
object a_2 {
    /** Composer.materialize(modifier): the modifier with its composed elements resolved. */
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
