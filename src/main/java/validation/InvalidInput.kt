package validation

import app.auth.EmailSetupMessage
import com.briroria.tappingsolution.utils.StringResource

/** A field's text that failed its check, with the message to show under the field. */
data class InvalidInput(val message: StringResource) : EmailSetupMessage
