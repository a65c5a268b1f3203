package com.briroria.tappingsolution.screens.composables

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.utils.StringResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import validation.InvalidInput
import validation.ValidInput

/** The email field's check: typed text is kept, and a well-formed address is valid, anything else gets the email error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultOrEmailValidatorTest {
    @Test
    fun typedEmailIsCheckedAndKept() {
        val input = mutableStateOf<Any?>(null)
        val result = mutableStateOf<Any?>(null)
        val validator = ResultOrEmailValidator(input, result, 1)

        validator(StringBuilder("someone@example.com"))
        assertEquals("someone@example.com", input.value)
        assertEquals(ValidInput("someone@example.com"), result.value)

        validator("someone@")
        assertEquals("someone@", input.value)
        assertEquals(InvalidInput(StringResource(R.string.error_email)), result.value)
    }
}
