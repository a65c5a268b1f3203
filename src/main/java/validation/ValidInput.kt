package validation

import app.auth.EmailSetupMessage

/** A field's text that passed its check. */
data class ValidInput(val text: String) : EmailSetupMessage
