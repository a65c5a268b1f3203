/*
 * Turns one shared x1_2 state into a Function1 whose branch is fixed by caseIndex, with p1 cast to
 * the type that branch expects. Case 1 is the busiest path. It compares the incoming text with the
 * state's current text, passes the same l0_2.b value to f and e, forwards the value to u, then
 * hands the recompose scope to its owner's b.
 */
package androidx.compose.foundation.text

import kotlin.Unit

class SwitchedFunction1(
    @JvmField val state: x1_2,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val coordinates = p1 as androidx.compose.ui.layout.x_2
            val layoutResult = state.d()
            if (layoutResult != null) {
                // Nothing is stored when d() returns null.
                layoutResult.c = coordinates
            }
            Unit
        }
        1 -> {
            val toggle = state.t
            val value = p1 as androidx.compose.ui.text.input.z_2
            val newText = value.a.b
            // currentText may be null, and then any incoming text counts as changed.
            val currentText = state.j
            // A changed text hides the handles and resets one of the two visibility flags.
            if (newText != currentText?.b) {
                state.k.setValue(HandleState.None)
                if (toggle.getValue() as Boolean) {
                    toggle.setValue(false)
                } else {
                    state.s.setValue(false)
                }
            }
            // f and e are called after every value, changed or not.
            val zeroRange = w1.l0_2.b
            state.f(zeroRange)
            state.e(zeroRange)
            state.u.invoke(value)
            val recomposeScope = state.b
            val owner = recomposeScope.a
            // With no owner, the scope is left untouched.
            if (owner != null) {
                owner.b(recomposeScope, null)
            }
            Unit
        }
        2 -> {
            val action = p1 as androidx.compose.ui.text.input.k_2
            state.r.b(action.a)
            Unit
        }
        3 -> {
            val action = p1 as androidx.compose.ui.text.input.k_2
            // Unlike case 2, this returns whatever b returns instead of Unit.
            state.r.b(action.a)
        }
        else -> {
            // Every other index expects p1 to be a Boolean, which is stored in q.
            val value = p1 as Boolean
            state.q.setValue(value)
            Unit
        }
    }
}
