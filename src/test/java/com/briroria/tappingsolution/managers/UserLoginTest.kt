/*
 * Signs in through the UserManager2 from the app's DI graph against a BackendServer and checks
 * what the manager keeps afterwards: the user, the token in tokenFlow and its loaded state. signIn
 * runs any sign-in method on the manager with a UserCallback that stores either the User or the
 * error. It then idles the main looper until that outcome is set and, on success, until the
 * backend has recorded an app open for the user. The email tests go through login, and the Google
 * test calls signIn directly.
 */
package com.briroria.tappingsolution.managers

import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.user.User
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil

/**
 * Email sign-in through the app's own user manager (the DI graph's) and the backend stand-in: the
 * account the backend returns is kept with its token; a refused sign-in keeps nothing.
 * Google sign-in (UserLoginCallback kind 2) keeps the account under its Google OAuth id as its email.
 */
@RunWith(AppRunner::class)
class UserLoginTest {
    private val backend = BackendServer.startForApp()

    private fun login(email: String, password: String) = signIn { login(email, password, it) }

    /**
     * The call is a receiver lambda so each test picks the sign-in method; the manager is returned
     * as well so the test can check what it kept.
     */
    private fun signIn(call: UserManager2.(UserCallback) -> Unit): Pair<UserManager2, Any?> {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val userManager = app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2
        var outcome: Any? = null
        userManager.call(object : UserCallback {
            override fun onSuccess(user: User) { outcome = user }
            override fun onError(error: Throwable) { outcome = error }
        })
        // A sign-in ends with the app open being recorded.
        idleMainUntil { outcome != null && (outcome !is User || backend.store.devices[(outcome as User).userId!!]?.get("app_opens") != null) }
        return userManager to outcome
    }

    @Test
    fun signedInUserIsKept() {
        val account = backend.store.createUser("A", "kept@login.example", "right1", "UTC", false)
        val (userManager, outcome) = login("kept@login.example", "right1")
        assertEquals(account.id, (outcome as User).userId)
        // tokenFlow holds the token the backend issued for this account.
        assertEquals(account.token, userManager.tokenFlow.value)
        assertEquals("kept@login.example", userManager.getCurrentUser()?.userEmail)
    }

    @Test
    fun refusedSignInKeepsNothing() {
        backend.store.createUser("C", "refused@login.example", "right1", "UTC", false)
        val (userManager, outcome) = login("refused@login.example", "wrong1")
        // A refusal reaches onError as an Error carrying the backend's message.
        assertEquals("Incorrect email or password", (outcome as Error).message)
        // After a refusal no user is loaded and no token is held.
        assertFalse(userManager.isUserLoaded())
        assertNull(userManager.tokenFlow.value)
    }

    @Test
    fun googleAccountIsKeptUnderItsOauthId() {
        // Registers the credential's ID token with the backend under the same email the credential
        // carries.
        backend.store.googleIdTokens["id-token"] = "ann@login.example"
        val credential = GoogleIdTokenCredential.Builder().setId("ann@login.example").setIdToken("id-token").build()
        val (userManager, outcome) = signIn { loginWithGoogle(credential, it) }
        // The backend's record, looked up by the returned user id, holds the googleOauthId that
        // the kept email must equal.
        val account = backend.store.users.getValue((outcome as User).userId!!)
        assertEquals(account.googleOauthId, outcome.userEmail)
        assertEquals(account.googleOauthId, userManager.getCurrentUser()?.userEmail)
        // Exactly one app open was recorded for the new account.
        assertTrue(backend.store.devices[account.id]?.get("app_opens") == 1)
    }
}
