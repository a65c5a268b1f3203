/*
 * Moves the cursor handle as a drag goes on. Each event's delta is added to a running total, and
 * the handle is placed at anchor plus that total.
 */
package androidx.compose.foundation.text.input.internal.selection

import androidx.compose.foundation.text.Handle
import kotlin.jvm.internal.Ref

/** Handles dragging of the cursor handle. */
class q_2(
    val owner: u_2,
    val start: Ref.LongRef,
    val anchor: Ref.LongRef,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val startOffset = p1 as androidx.compose.ui.input.pointer.q_2
        val dragPosition = p2 as h1.b_2

        start.element = h1.b_2.g(start.element, dragPosition.a)
        val initialPosition = Handle.Cursor

        owner.D(
            initialPosition,
            h1.b_2.g(anchor.element, start.element),
        )

        // The change is consumed and feedback is sent only when owner.w accepts the position from
        // owner.p().
        if (owner.w(owner.p())) {
            // Consume the change and give haptic feedback
            startOffset.a()
            (owner.k as l1.c_2?)?.a(9)
        }
        return Unit
    }
}
