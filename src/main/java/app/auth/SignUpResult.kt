package app.auth

import com.briroria.tappingsolution.models.user.User

/** A finished sign-up (CredentialsActionDispatcher kind 0): the stored [user], new or not. */
data class SignUpResult(val user: User, val isNewUser: Boolean) : SyncStatus()

/** A finished email log-in (CredentialsActionDispatcher's other kinds): the [user], new or not. */
data class SessionStatusState(val user: User, val isNewUser: Boolean) : SessionStatus()
