/*
 * Measures a legacy text field's text and reports its size with first and last baselines. When the
 * previous layout was made from the same text, the same layout-affecting style and compatible
 * constraints, it is reused; otherwise the text is laid out again from the delegate's paragraph
 * intrinsics. A new result is stored in the shared LegacyTextFieldState as a
 * TextLayoutResultProxy, marked fresh, passed to onTextLayout and used to refresh the focused
 * rect. Both measure and maxIntrinsicWidth call layoutIntrinsics before reading
 * paragraphIntrinsics, which otherwise throws.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain

/**
 * value and offsetMapping are used only for the focused-rect update, density only to convert the
 * single-line height to dp, and maxLines only to decide whether that height is computed; the text
 * layout itself uses the delegate's own maxLines.
 */
class TextFieldMeasurePolicy(
  val textFieldState: LegacyTextFieldState,
  val onTextLayout: (TextLayoutResult) -> Unit,
  val value: TextFieldValue,
  val offsetMapping: OffsetMapping,
  val density: Density,
  val maxLines: Int
) : MeasurePolicy {
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints
  ): MeasureResult {
    val state = textFieldState
    // Read the previous result without registering a snapshot read.
    val previousTextLayoutResult = Snapshot.withoutReadObservation { state.layoutResult }
    // This is null on the first measure, so the reuse check below is skipped and the text is laid
    // out.
    val previousLayoutResult = previousTextLayoutResult?.value
    val textDelegate = state.textDelegate
    val layoutDirection = layoutDirection
    val overflow = textDelegate.overflow
    val softWrap = textDelegate.softWrap
    val textMaxLines = textDelegate.maxLines

    // fast path, reuse the layout result if the text and constraints do not change
    var cachedLayoutResult: TextLayoutResult? = null
    if (previousLayoutResult != null) {
      val multiParagraph = previousLayoutResult.multiParagraph
      val previousInput = previousLayoutResult.layoutInput
      val text = textDelegate.text
      val style = textDelegate.style
      val placeholders = textDelegate.placeholders
      val textDensity = textDelegate.density
      val fontFamilyResolver = textDelegate.fontFamilyResolver
      // Fonts that resolved differently since the last layout force a new layout even when every
      // input matches.
      if (!multiParagraph.intrinsics.hasStaleResolvedFonts) {
        val previousConstraints = previousInput.constraints
        // minWidth must always match, but maxWidth and maxHeight are compared only when text wraps
        // or ellipsizes. Example: softWrap false, overflow Clip, maxWidth 200 then 300 reuses the
        // old layout, since unwrapped text gets the same width either way.
        if (
          previousInput.text == text &&
            previousInput.style.hasSameLayoutAffectingAttributes(style) &&
            previousInput.placeholders == placeholders &&
            previousInput.maxLines == textMaxLines &&
            previousInput.softWrap == softWrap &&
            previousInput.overflow == overflow &&
            previousInput.density == textDensity &&
            previousInput.layoutDirection == layoutDirection &&
            previousInput.fontFamilyResolver == fontFamilyResolver &&
            constraints.minWidth == previousConstraints.minWidth &&
            (!softWrap && overflow != TextOverflow.Ellipsis ||
              constraints.maxWidth == previousConstraints.maxWidth &&
                constraints.maxHeight == previousConstraints.maxHeight)
        ) {
          // The paragraph is reused, but the input takes the current style, because only
          // layout-affecting attributes were compared, and the current constraints; the size is
          // clamped again to those constraints.
          cachedLayoutResult =
            TextLayoutResult(
              TextLayoutInput(
                previousInput.text,
                textDelegate.style,
                previousInput.placeholders,
                previousInput.maxLines,
                previousInput.softWrap,
                previousInput.overflow,
                previousInput.density,
                previousInput.layoutDirection,
                previousInput.fontFamilyResolver,
                constraints
              ),
              multiParagraph,
              constraints.constrain(
                IntSize(multiParagraph.width.ceilToIntPx(), multiParagraph.height.ceilToIntPx())
              )
            )
        }
      }
    }

    val layoutResult =
      cachedLayoutResult
        ?: run {
          textDelegate.layoutIntrinsics(layoutDirection)
          val minWidth = constraints.minWidth
          // Wrapping or ellipsized text is bounded by maxWidth; otherwise text is laid out on an
          // infinite width.
          var width =
            if ((softWrap || overflow == TextOverflow.Ellipsis) && constraints.hasBoundedWidth) {
              constraints.maxWidth
            } else {
              Constraints.Infinity
            }
          // Unwrapped text with ellipsis is forced to one line so the ellipsis lands on it.
          val finalMaxLines = if (!softWrap && overflow == TextOverflow.Ellipsis) 1 else textMaxLines
          // Unless the width is fixed, it shrinks to the text's own widest line clamped to the
          // range. Example: min 0, max 300, intrinsic 120.4 gives ceil 121, so width 121;
          // intrinsic 500 with max 300 gives 300.
          if (minWidth != width) {
            val intrinsics =
              textDelegate.paragraphIntrinsics ?: error("layoutIntrinsics must be called first")
            width = intrinsics.maxIntrinsicWidth.ceilToIntPx().coerceIn(minWidth, width)
          }
          val intrinsics =
            textDelegate.paragraphIntrinsics ?: error("layoutIntrinsics must be called first")
          val multiParagraph =
            MultiParagraph(
              intrinsics,
              Constraints(0, width, 0, constraints.maxHeight),
              finalMaxLines,
              textDelegate.overflow
            )
          // The reported size is clamped to the incoming constraints, so it can differ from the
          // paragraph's own size.
          val size =
            constraints.constrain(
              IntSize(multiParagraph.width.ceilToIntPx(), multiParagraph.height.ceilToIntPx())
            )
          // The stored input records the delegate's maxLines, not finalMaxLines, so the reuse
          // check compares like with like.
          TextLayoutResult(
            TextLayoutInput(
              textDelegate.text,
              textDelegate.style,
              textDelegate.placeholders,
              textDelegate.maxLines,
              textDelegate.softWrap,
              textDelegate.overflow,
              textDelegate.density,
              layoutDirection,
              textDelegate.fontFamilyResolver,
              constraints
            ),
            multiParagraph,
            size
          )
        }

    val (layoutResultWidth, layoutResultHeight, result) =
      Triple(layoutResult.size.width, layoutResult.size.height, layoutResult)

    // Side effects run only when the result differs from the stored one; the new proxy keeps the
    // previous decoration box coordinates.
    if (previousLayoutResult != result) {
      state.layoutResult =
        TextLayoutResultProxy(
          result,
          decorationBoxCoordinates = previousTextLayoutResult?.decorationBoxCoordinates
        )
      state.isLayoutResultStale = false

      // The state is updated before the callback and the focused-rect update run.
      onTextLayout(result)
      notifyFocusedRect(state, value, offsetMapping)
    }

    val lineBottom = if (maxLines == 1) result.multiParagraph.getLineBottom(0).ceilToIntPx() else 0
    state.minHeightForSingleLineField =
      with(this@TextFieldMeasurePolicy.density) { lineBottom.toDp() }

    // Baselines are rounded to whole pixels; the placement block is empty because no children are
    // placed.
    return layout(
      layoutResultWidth,
      layoutResultHeight,
      mapOf(
        FirstBaseline to Math.round(result.firstBaseline),
        LastBaseline to Math.round(result.lastBaseline)
      )
    ) {}
  }

  /**
   * The height and measurables are ignored; the answer is the text's unwrapped width rounded up,
   * e.g. 120.2 becomes 121.
   */
  override fun IntrinsicMeasureScope.maxIntrinsicWidth(
    measurables: List<IntrinsicMeasurable>,
    height: Int
  ): Int {
    val state = textFieldState
    state.textDelegate.layoutIntrinsics(layoutDirection)
    val intrinsics =
      state.textDelegate.paragraphIntrinsics ?: error("layoutIntrinsics must be called first")
    return intrinsics.maxIntrinsicWidth.ceilToIntPx()
  }
}
