package auth

import app.auth.CredentialsState

/** A sign-in failure to show the user, with its text (CredentialsViewModel's error state). */
data class ErrorMessage(val message: String) : CredentialsState()
