package testsupport

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Clicks the first Compose node under [view] that shows [text] or is described by it and is clickable (itself or its nearest clickable parent), as a tap does. */
fun clickText(view: View, text: String) {
    val nodes = nodesShowing(view, text).ifEmpty { throw AssertionError("No \"$text\" in ${screenTexts(view)}") }
    val action = nodes.firstNotNullOfOrNull { node ->
        generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
    } ?: throw AssertionError("\"$text\" is not clickable")
    action()
}

/** The Compose nodes under [view] that show [text] or are described by it, in tree order. */
fun nodesShowing(view: View, text: String): List<SemanticsNode> = when (view) {
    is RootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode, text)
    is ViewGroup -> (0 until view.childCount).flatMap { nodesShowing(view.getChildAt(it), text) }
    else -> emptyList()
}

private fun find(node: SemanticsNode, text: String): List<SemanticsNode> =
    (if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) listOf(node) else emptyList()) +
        node.children.flatMap { find(it, text) }
