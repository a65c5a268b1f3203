package credentials

/** The shrinker's name for androidx.credentials' CreateCredentialResponse. */
typealias CredentialResponse = androidx.credentials.CreateCredentialResponse
