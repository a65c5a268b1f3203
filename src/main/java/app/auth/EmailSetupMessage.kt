package app.auth

/**
 * What an email or password field shows under it: nothing yet, a valid value, or an error
 * message; the text fields and the email set-up state hold it.
 */
interface EmailSetupMessage {
    /** Nothing shown yet. */
    data object None : EmailSetupMessage
}
