package testsupport

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The texts a user sees under [view]: TextViews, and the text and descriptions of Compose semantics nodes. */
fun screenTexts(view: View): List<String> = when {
    view is RootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun semantics(node: SemanticsNode): List<String> =
    (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) +
        node.children.flatMap { semantics(it) }

/** [view] after a layout pass, as the device's next draw makes it (Compose measures a changed lazy row while drawing, which this host does not do). */
fun drawn(view: View): View {
    val compose = (view as ViewGroup).getChildAt(0) ?: view
    compose.forceLayout()
    compose.measure(MeasureSpec.makeMeasureSpec(compose.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(compose.height, MeasureSpec.EXACTLY))
    compose.layout(compose.left, compose.top, compose.right, compose.bottom)
    return view
}
