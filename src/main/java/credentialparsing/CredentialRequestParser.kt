package credentialparsing

import android.os.Bundle
import androidx.credentials.CreateCredentialResponse

/** The shrinker's name for androidx.credentials' CreateCredentialResponse parsing. */
object CredentialRequestParser {
    /** CreateCredentialResponse.createFrom(type, data). */
    @JvmStatic
    fun parseCreateResponse(data: Bundle, type: String): CreateCredentialResponse = CreateCredentialResponse.createFrom(type, data)
}
