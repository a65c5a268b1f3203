package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

/** The shrinker's name for ui's OnRemeasuredModifierKt. */
object a0_2 {
    /** Modifier.onSizeChanged(onSizeChanged). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun m(modifier: Modifier?, onSizeChanged: Function1<*, *>): Modifier = (modifier ?: Modifier).onSizeChanged(onSizeChanged as (IntSize) -> Unit)
}
