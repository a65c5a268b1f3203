package androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** The shrinker's name for material3 ButtonKt. */
object z_2 {
    /** Runs a composable body with the caller's composer. */
    @Suppress("UNCHECKED_CAST")
    private fun composed(composer: Composer, body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit)(composer, 1)

    /**
     * TextButton(onClick, modifier, enabled, shape, colors, elevation, content); bit n of defaults
     * leaves argument n at its default. content is the RowScope slot (receiver, composer, changed).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun m(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        composed(composer) {
            val d = { bit: Int -> defaults and (1 shl bit) != 0 }
            TextButton(
                onClick = { onClick.invoke() },
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                enabled = if (d(2)) true else enabled,
                shape = if (d(3) || shape == null) ButtonDefaults.textShape else shape,
                colors = if (d(4) || colors == null) ButtonDefaults.textButtonColors() else colors,
                elevation = if (d(5)) null else elevation,
            ) { (content as (RowScope, Composer, Int) -> Any?)(this, currentComposer, 6) }
        }
}
