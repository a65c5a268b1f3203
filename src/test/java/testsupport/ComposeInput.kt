package testsupport

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

private fun fields(view: View): List<SemanticsNode> = when (view) {
    is RootForTest -> buildList {
        fun walk(n: SemanticsNode) { if (n.config.getOrNull(SemanticsActions.SetText) != null) add(n); n.children.forEach(::walk) }
        walk(view.semanticsOwner.unmergedRootSemanticsNode)
    }
    is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
    else -> emptyList()
}

/** Types [text] into the [index]th Compose text field under [root], as the keyboard does. */
fun typeInto(root: View, index: Int, text: String) {
    fields(root)[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    settle()
}

/** Lets Compose's frames run (the looper clock moves on 0.5 s). */
fun settle() = repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

/** The newest window (a dialog's, when one is up) whose texts include [text]. */
fun windowShowing(text: String): View? = WindowManagerGlobal.getInstance().let { g ->
    g.viewRootNames.map { g.getRootView(it) }.lastOrNull { text in screenTexts(it) }
}
