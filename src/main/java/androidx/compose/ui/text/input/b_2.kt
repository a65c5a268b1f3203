package androidx.compose.ui.text.input

import android.content.Intent
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.provider.PendingIntentHandler

/**
 * The shrinker's name for androidx.credentials' PendingIntentHandler readers of a provider's
 * create-credential result (on API 34 and later they read the framework's extras).
 */
object b_2 {
    /** PendingIntentHandler.retrieveCreateCredentialException(intent). */
    @JvmStatic
    fun b(intent: Intent): CreateCredentialException? = PendingIntentHandler.retrieveCreateCredentialException(intent)

    /** PendingIntentHandler.retrieveCreateCredentialResponse(type, intent). */
    @JvmStatic
    fun c(type: String, intent: Intent): CreateCredentialResponse? = PendingIntentHandler.retrieveCreateCredentialResponse(type, intent)
}
