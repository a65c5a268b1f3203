package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** The shrinker's name for a class into which it merged compose-ui's AlphaKt and ClipKt. */
object f_2 {
    /** Modifier.alpha(alpha). */
    @JvmStatic
    fun a(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

    /** Modifier.clip(shape). */
    @JvmStatic
    fun b(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
