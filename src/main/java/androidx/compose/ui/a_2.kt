package androidx.compose.ui

import androidx.compose.runtime.Composer

/** The shrinker's name for ComposedModifierKt. */
object a_2 {
    /** Composer.materialize(modifier): the modifier with its composed elements resolved. */
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** Modifier.composed(factory): factory runs in composition for each element it modifies. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier, factory: Function3<*, *, *, *>): Modifier =
        modifier.composed(factory = factory as @androidx.compose.runtime.Composable Modifier.() -> Modifier)

    /** Modifier.zIndex(zIndex). */
    @JvmStatic
    fun e(modifier: Modifier, zIndex: Float): Modifier = modifier.zIndex(zIndex)
}
