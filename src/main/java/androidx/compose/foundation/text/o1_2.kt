/*
 * A modifier element carrying a text style and min and max line counts, shown to the inspector
 * under "heightInLines". It creates a q1 node from those values, and on update copies them in
 * again only when one has changed, then sets further node fields and passes the node on. equals
 * and hashCode use the same three values.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.resolveDefaults

internal class o1_2(
  val textStyle: TextStyle,
  val minLines: Int,
  val maxLines: Int
) : ModifierNodeElement<q1>() {
  override fun InspectorInfo.inspectableProperties() {
    name = "heightInLines"
    properties["minLines"] = minLines
    properties["maxLines"] = maxLines
    properties["textStyle"] = textStyle
  }

  override fun create(): q1 {
    val node = q1()
    node.o = textStyle
    node.p = minLines
    node.q = maxLines
    // create sets s and t to -1, and update never touches them.
    node.s = -1
    node.t = -1
    return node
  }

  override fun update(node: q1) {
    val currentTextStyle = node.o
    val newTextStyle = textStyle
    val sameTextStyle = currentTextStyle == newTextStyle
    val newMinLines = minLines
    val newMaxLines = maxLines
    // When nothing changed, the early return skips the style resolution and the call on the node
    // below.
    if (sameTextStyle && node.p == newMinLines && node.q == newMaxLines) {
      return
    }
    node.o = newTextStyle
    node.p = newMinLines
    node.q = newMaxLines
    node.u = resolveDefaults(newTextStyle, androidx.compose.ui.node.j_2.g(node).A)
    node.r = true
    androidx.compose.ui.node.l_2.i(node)
  }

  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is o1_2) return false
    if(textStyle != other.textStyle) return false
    if(minLines != other.minLines) return false
    if(maxLines != other.maxLines) return false
    return true
  }

  /**
   * Mixes the same three fields with factor 31, so elements that compare equal hash equal.
   */
  override fun hashCode(): Int {
    var result = textStyle.hashCode()
    result = 31 * result + minLines
    result = 31 * result + maxLines
    return result
  }
}
