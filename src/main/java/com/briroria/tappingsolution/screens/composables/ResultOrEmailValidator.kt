/*
 * Updates two states from one incoming value, according to mode. Mode 0 stores the value and its
 * hasVisualOverflow flag. Any other mode stores the text and then either a ValidInput or an
 * InvalidInput carrying the email error resource.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.StringResource
import validation.InvalidInput
import validation.ValidInput

class ResultOrEmailValidator(
    val inputState: MutableState<Any?>,
    val resultState: MutableState<Any?>,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val result = value as w1.j0_2
                inputState.value = result
                resultState.value = result.hasVisualOverflow
            }
            else -> {
                val email = (value as CharSequence).toString()
                inputState.value = email
                // The email is read back from inputState, which holds the String just written, and
                // checked with AppUtils' isValidEmail; any text it rejects yields InvalidInput.
                resultState.value = if (AppUtils.run { (inputState.value as String).isValidEmail() }) {
                    ValidInput(inputState.value as String)
                } else {
                    InvalidInput(StringResource(R.string.error_email))
                }
            }
        }
    }
}
