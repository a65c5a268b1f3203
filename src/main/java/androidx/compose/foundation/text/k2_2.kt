/*
 * Packs ten one-argument function bodies into one class: each branch casts target to the type it
 * expects and applies p1 to it. The no-argument constructor fixes id 2 with a null target; the
 * other sets both. Branches return Unit or null, except 5, which returns a computed value, and 3,
 * which always throws.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import java.util.concurrent.CancellationException

// Several small callbacks share this class; [id] selects the one that runs.
class k2_2 : (Any?) -> Any? {
  val id: Int
  /**
   * Stays null with the no-argument constructor, which branch 2 accepts.
   */
  var target: Any? = null

  constructor() {
    id = 2
  }

  constructor(target: Any?, id: Int) {
    this.id = id
    this.target = target
  }

  override fun invoke(p1: Any?): Any? {

    when (id) {
      0 -> {
        val matrix = p1 as Matrix
        val layoutCoordinates = target as LayoutCoordinates
        // Detached coordinates leave the matrix unchanged.
        if (layoutCoordinates.isAttached) {
          // Fills the matrix with the transform from these coordinates to the root.
          layoutCoordinates.findRootCoordinates().transformFrom(layoutCoordinates, matrix)
        }
        return Unit
      }

      1 -> {
        (target as androidx.compose.runtime.e_2).cancel()
        return Unit
      }

      2 -> {
        val hovering = p1 as Boolean
        // With a null target the hover value is dropped.
        val pointerState = target as androidx.compose.ui.input.pointer.v_2?
        if (pointerState != null) {
          pointerState.c = hovering
        }
        return Unit
      }

      3 -> {
        val throwable = p1 as Throwable
        val errorMessage =
          "Unable to open database '${target as String?}'. Was a proper path / name used in Room's database builder?"
        // Never returns normally; the original failure becomes the cause of an error naming the
        // database.
        throw IllegalStateException(errorMessage, throwable)
      }

      4 -> {
        val index = (p1 as Number).toInt()
        (target as List<*>)[index]
        return null
      }

      5 -> {
        return vr.a_2.a((p1 as Pair<*, *>).second as String?, target as Comparable<*>?)
      }

      6 -> {
        (target as kotlinx.coroutines.n0_2).b()
        return Unit
      }

      7 -> {
        val cause = p1 as Throwable?
        if (cause != null) {
          val job = target as kotlinx.coroutines.f1_2
          val errorMessage = cause.message
          job.u(CancellationException(errorMessage))
        }
        return Unit
      }

      8 -> {
        (target as tt.o_2).cancel()
        return Unit
      }

      else -> {
        (target as com.google.common.util.concurrent.d1_2).cancel(false)
        return Unit
      }
    }
  }
}
