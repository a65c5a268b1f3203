package auth

/** The state of a Google or Facebook sign-in (CredentialsViewModel); none has started yet. */
sealed class SocialSignInState {
    data object None : SocialSignInState()
}
