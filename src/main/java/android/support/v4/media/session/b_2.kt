package android.support.v4.media.session

import androidx.compose.runtime.g_2.composed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** The shrinker's name for a class into which it merged compose-ui's PainterResources_androidKt. */
object b_2 {
    /** painterResource(id), run with the caller's composer. */
    @JvmStatic
    fun E(id: Int, composer: Composer, changed: Int): Painter = composed(composer) { painterResource(id) }

    /** ViewGroup.addView(child, params), as the story text layer calls it. */
    @JvmStatic
    fun e(parent: android.view.ViewGroup, child: android.view.View, params: android.view.ViewGroup.LayoutParams) = parent.addView(child, params)
}
