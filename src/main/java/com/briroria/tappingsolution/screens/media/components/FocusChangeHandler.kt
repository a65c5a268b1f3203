/*
 * Adapts a one-argument callback by variant. Variant 0 stores a Boolean in state and forwards it,
 * variants 1 to 3 react to focus states, and any other variant forwards a String and only then
 * sets state to false.
 */
package com.briroria.tappingsolution.screens.media.components

import androidx.compose.runtime.b1_2
import androidx.compose.ui.focus.FocusStateImpl

import kotlin.Unit

class FocusChangeHandler(
    val onValueChange: Function1<*, *>,
    val state: b1_2<Any?>,
    val variant: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val callback = onValueChange as (Any?) -> Any?
        when (variant) {
            0 -> {
                val checked = value as Boolean
                this.state.value = checked
                callback(checked)
            }
            1, 2, 3 -> {
                val focusState = value as androidx.compose.ui.focus.u_2
                // The first focus event while state is false only sets the flag to true. From the
                // next event on, the callback gets true when the focus state is focused or has
                // focus.
                if (!(this.state.value as Boolean)) {
                    this.state.value = true
                } else {
                    val impl = focusState as FocusStateImpl
                    callback(impl.isFocused || impl.hasFocus)
                }
            }
            else -> {
                val forgotPasswordEmail = value as String
                callback(forgotPasswordEmail)
                this.state.value = false
            }
        }
    }
}
