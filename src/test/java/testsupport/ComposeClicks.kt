package testsupport

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Clicks the Compose node under [view] that shows [text] or is described by it (or its nearest clickable parent), as a tap does. */
fun clickText(view: View, text: String) {
    val node = findNode(view, text) ?: throw AssertionError("No \"$text\" in ${screenTexts(view)}")
    var target: SemanticsNode? = node
    while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
    val action = target?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: throw AssertionError("\"$text\" is not clickable")
    action()
}

private fun findNode(view: View, text: String): SemanticsNode? = when (view) {
    is RootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode, text)
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findNode(view.getChildAt(it), text) }
    else -> null
}

private fun find(node: SemanticsNode, text: String): SemanticsNode? =
    if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) node
    else node.children.firstNotNullOfOrNull { find(it, text) }
