/*
 * Reports whether a text state's current text equals the input text of its stored layout.
 * Selectors 0 and 1 return false for a null state and otherwise defer to selector 2, which does
 * the comparison.
 */
package androidx.compose.foundation.text

import richtext.TextLayout

class q0(@JvmField val b: b3?, @JvmField val a: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (a) {
            0 -> {
                val state = b
                return if (state != null) q0(state, 2).invoke() as Boolean else false
            }
            1 -> {
                val state = b
                return if (state != null) q0(state, 2).invoke() as Boolean else false
            }
            else -> {
                // Selector 2 and any other unknown selector throw if b is null.
                val state = b!!
                val text = state.b
                val layout = state.a.getValue() as TextLayout?
                // True when the laid-out text is the state's current text
                return text == layout?.input?.text
            }
        }
    }
}
