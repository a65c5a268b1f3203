/*
 * Packs four callbacks into one invoke, with the captured values kept in state1 to state4 and flag
 * and cast per branch. The six-argument constructor takes selector as given, while the typed
 * constructors fix selector 3 and 2. Branch 0 reacts to a tap on a legacy text field by focusing
 * it or showing the keyboard and then placing a collapsed cursor at the hit point; branch 1
 * records a start position and resets a drag distance; branch 2 computes a scale and an alpha for
 * the layer scope in p1; the else branch sets two boolean refs and forwards to a controller.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import kotlin.jvm.internal.Ref

// Callbacks that share this class; [selector] picks the one that runs.
class p2_2 : (Any?) -> Unit {
  val selector: Int
  val state1: Any?
  val state2: Any?
  val flag: Boolean
  val state3: Any?
  val state4: Any?

  constructor(selector: Int, state1: Any?, state2: Any?, state3: Any?, state4: Any?, flag: Boolean) {
    this.selector = selector
    this.state1 = state1
    this.state2 = state2
    this.flag = flag
    this.state3 = state3
    this.state4 = state4
  }

  constructor(
    state1: Ref.BooleanRef,
    state2: Ref.BooleanRef,
    state3: k8.f_2,
    flag: Boolean,
    state4: kotlin.collections.s_2
  ) {
    selector = 3
    this.state1 = state1
    this.state2 = state2
    this.state3 = state3
    this.flag = flag
    this.state4 = state4
  }

  constructor(
    flag: Boolean,
    state1: androidx.compose.animation.core.n0_2,
    state2: MutableState<*>,
    state3: androidx.compose.animation.core.n1_2,
    state4: androidx.compose.animation.core.n1_2
  ) {
    selector = 2
    this.flag = flag
    this.state1 = state1
    this.state2 = state2
    this.state3 = state3
    this.state4 = state4
  }

  override fun invoke(p1: Any?) {

    when (selector) {
      0 -> {
        val currentState = state1 as LegacyTextFieldState
        val focusRequester = state2 as FocusRequester
        val selectionManager = state3 as TextFieldSelectionManager
        val offsetMapping = state4 as OffsetMapping
        val hitPos = p1 as Offset
        // An unfocused field requests focus; a focused one shows the keyboard again.
        if (!currentState.hasFocus) {
          focusRequester.requestFocus()
        } else {
          currentState.keyboardController?.show()
        }
        // The cursor is moved only when the state reports focus and flag is set.
        if (currentState.hasFocus && flag) {
          if (currentState.handleState != HandleState.Selection) {
            val layoutResult = currentState.layoutResult
            if (layoutResult != null) {
              val processor = currentState.processor
              val onValueChange = currentState.onValueChange
              // The hit offset comes from the transformed layout and is mapped back to the
              // original text before becoming a collapsed selection.
              val offset =
                offsetMapping.transformedToOriginal(layoutResult.getOffsetForPosition(hitPos, true))
              onValueChange(
                processor.toTextFieldValue().copy(selection = TextRange(offset, offset))
              )
              // The cursor handle is shown only when there is text.
              if (currentState.textDelegate.text.length > 0) {
                currentState.handleState = HandleState.Cursor
              }
            }
          } else {
            // While selection handles are showing, a tap clears the selection instead of moving
            // the cursor.
            selectionManager.deselect(hitPos)
          }
        }
      }

      1 -> {
        val startPosition = state1 as Ref.LongRef
        val selectionState = state2 as TextFieldSelectionState
        val handle = state3 as Handle
        val dragDistance = state4 as Ref.LongRef
        val position = androidx.compose.foundation.text.selection.c0_2.a(selectionState.q(flag))
        // The start position is stored and passed on first; then the drag distance is reset to 0
        // and w to -1.
        startPosition.element = position
        selectionState.D(handle, position)
        dragDistance.element = 0L
        selectionState.w = -1
      }

      2 -> {
        val targetState = (state1 as androidx.compose.animation.core.n0_2).c
        val layerState = state2 as MutableState<*>
        val scaleState = state3 as State<*>
        val alphaState = state4 as State<*>
        val layerScope = p1 as androidx.compose.ui.graphics.q0
        val useTarget = flag
        // Trace: with flag set and target true, 1.0 is passed to k, l and c; with target false,
        // 0.8, 0.8 and 0.0. Without flag, the scale and alpha states supply the values.
        var scale = 0.8f
        var alpha = 1.0f
        layerScope.k(
          if (!useTarget) (scaleState.value as Number).toFloat()
          else if (targetState.value as Boolean) 1.0f else 0.8f
        )
        if (!useTarget) {
          scale = (scaleState.value as Number).toFloat()
        } else if (targetState.value as Boolean) {
          scale = 1.0f
        }
        layerScope.l(scale)
        if (!useTarget) {
          alpha = (alphaState.value as Number).toFloat()
        } else if (!(targetState.value as Boolean)) {
          alpha = 0.0f
        }
        layerScope.c(alpha)
        layerScope.q((layerState.value as androidx.compose.ui.graphics.w0_2).a)
      }

      else -> {
        val firstFlag = state1 as Ref.BooleanRef
        val secondFlag = state2 as Ref.BooleanRef
        val controller = state3 as k8.f_2
        val savedStates = state4 as kotlin.collections.s_2
        val entry = p1 as g8.k_2
        // Both refs are set to true before the controller call.
        firstFlag.element = true
        secondFlag.element = true
        controller.n(entry, flag, savedStates)
      }
    }

  }
}
