/*
 * Finds the cursor's rectangle from the selection end and the text layout, then maps its top-left
 * corner to root coordinates before notifying the session; nothing happens while unfocused.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession

abstract class l2_2 {
  companion object {
    // Reports the rect around the cursor, in root coordinates, to the input session.
    @JvmStatic
    fun reportCursorRect(
      textFieldValue: TextFieldValue,
      textDelegate: TextDelegate,
      layoutResult: TextLayoutResult,
      layoutCoordinates: LayoutCoordinates,
      inputSession: TextInputSession,
      focused: Boolean,
      offsetMapping: OffsetMapping
    ) {
      if (focused) {
        // The later selection end is mapped to the transformed text, because the layout holds
        // transformed text.
        val offset = offsetMapping.originalToTransformed(textFieldValue.selection.max)

        // Example: for "abc", offset 3 is past the end, so the box of index 2 is used; empty text
        // at offset 0 gets a 1-pixel-wide rect as tall as default text, at the origin.
        val rect =
          if (offset < layoutResult.layoutInput.text.length) {
            layoutResult.getBoundingBox(offset)
          } else if (offset != 0) {
            layoutResult.getBoundingBox(offset - 1)
          } else {
            val defaultSize =
              computeSizeForDefaultText(
                textDelegate.style,
                textDelegate.density,
                textDelegate.fontFamilyResolver
              )
            Rect(0f, 0f, 1.0f, defaultSize.height.toFloat())
          }

        // Only the top-left corner is mapped; width and height are taken from the local rect
        // unchanged.
        val globalLT = layoutCoordinates.localToRoot(Offset(rect.left, rect.top))

        inputSession.notifyFocusedRect(
          Rect(Offset(globalLT.x, globalLT.y), Size(rect.width, rect.height))
        )
      }
    }
  }
}
