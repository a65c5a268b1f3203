package app.auth

/**
 * The forgot-password request's state (CredentialsViewModel.forgotPasswordFlow, the sign-in
 * screen's result dialog): nothing asked, under way, sent with the backend's message, or failed.
 */
sealed class SyncStatusState {
    data object Idle : SyncStatusState()
    data object Loading : SyncStatusState()
    data class Success(val message: String?) : SyncStatusState()
    data object Error : SyncStatusState()
}
