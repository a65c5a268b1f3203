/*
 * Packs twenty one-argument callbacks into one class, mostly storing p1, or a value taken from it,
 * into the shared state. Three branches act instead of storing: 2 calls the function held in the
 * state, 9 stores a size only while the state is still zero, and 10 draws content only when the
 * state holds true. Every branch but 1 dereferences the state with !!, so a null state throws
 * there.
 */
package androidx.compose.foundation.text

import androidx.compose.material3.g7_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import com.briroria.tappingsolution.models.pricing.SubscriptionData

// Callbacks that store their argument, or a value taken from it, in [field]; [selector] picks one.
class n0_2(val selector: Int, val field: MutableState<Any?>?) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    val state = field
    when (selector) {
      0 -> {
        val values = p1 as m0.h_2
        state!!.value = if (values.c) values.b else values.a
      }

      1 -> {
        val list = p1 as List<*>?
        if (state != null) {
          state.value = list
        }
      }

      2 -> {
        val offset = p1 as Offset?
        (state!!.value as (Offset?) -> Unit).invoke(offset)
      }

      3 -> {
        state!!.value = p1 as LayoutCoordinates?
      }

      4 -> {
        state!!.value = p1 as LayoutCoordinates?
      }

      5 -> {
        state!!.value = p1 as LayoutCoordinates?
      }

      6 -> {
        val value = p1 as TextFieldValue?
        g7_2.a
        state!!.value = value
      }

      7 -> {
        val value = p1 as TextFieldValue?
        g7_2.a
        state!!.value = value
      }

      8 -> {
        val hasFocus = p1 as Boolean
        state!!.value = hasFocus
      }

      9 -> {
        val layoutCoordinates = p1 as LayoutCoordinates
        // Only the first measured size is stored.
        if (state!!.value as IntSize == IntSize.Zero) {
          state.value = layoutCoordinates.size
        }
      }

      10 -> {
        val scope = p1 as ContentDrawScope
        // When the state holds false, the content is not drawn.
        if (state!!.value as Boolean) {
          scope.drawContent()
        }
      }

      11 -> {
        val result = p1 as TextLayoutResult
        state!!.value = result.d()
      }

      12 -> {
        val text = p1 as String
        state!!.value = text
      }

      13 -> {
        val isError = p1 as Boolean
        state!!.value = isError
      }

      14 -> {
        val result = p1 as TextLayoutResult
        state!!.value = result
      }

      15 -> {
        val isPlaceholder = p1 as Boolean
        state!!.value = isPlaceholder
      }

      16 -> {
        val result = p1 as TextLayoutResult
        state!!.value = result
      }

      17 -> {
        val result = p1 as TextLayoutResult
        state!!.value = result
      }

      18 -> {
        val newState = p1 as TextFieldValue
        state!!.value = newState
      }

      else -> {
        // Every selector above 18 lands here; a p1 that is not SubscriptionData throws
        // ClassCastException.
        val value = p1 as SubscriptionData
        state!!.value = value
      }
    }
  }
}
