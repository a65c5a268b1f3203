/*
 * Drives the app's auth client against a local BackendServer and checks what a 401 does. A user is
 * created on the server, loaded into UserManager2, and a profile call with the current token
 * succeeds. The server's token is then replaced, so the same call with the old token gets a 401.
 * The test checks that the 401 cleared the loaded user and started LandingActivity. It also checks
 * that the main TappingApi client answers 401 for that old token.
 */
package com.briroria.tappingsolution.network

import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner

/** In the running app, a 401 on the old client (a token replaced by a sign-in elsewhere) logs out and opens the landing screen. */
@RunWith(AppRunner::class)
class UnauthorizedLogoutTest {

    /**
     * use closes the backend when the body ends, including when an assertion throws.
     */
    @Test
    fun staleTokenLogsOutAndOpensLanding() = BackendServer.startForApp().use { backend ->
        val app = RuntimeEnvironment.getApplication() as MyApp
        val account = backend.store.createUser("Ann", "ann@b.example", "secret1", "UTC", false)
        val userManager = app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2
        // Loading the account into the user manager gives the later 401 a signed-in user to log
        // out; isUserLoaded is checked as true before the token changes.
        userManager.updateCurrentUser(User().apply { userId = account.id; userToken = account.token }, syncOnly = true)
        val profile = TSRetrofitApi.getAuthApi().getUserProfile(account.id, account.id, account.token, "UTC")!!.execute()
        assertEquals(account.email, profile.body()!!.userEmail)
        assertTrue(userManager.isUserLoaded())

        val staleToken = account.token
        // A new server-side token makes account.token differ from staleToken, as a sign-in
        // elsewhere would.
        account.token = backend.store.newToken()
        val reply = TSRetrofitApi.getAuthApi().getUserProfile(account.id, account.id, staleToken, "UTC")!!.execute()

        assertEquals(401, reply.code())
        assertFalse(userManager.isUserLoaded())
        assertEquals(LandingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The main client's 401 runs the same LogoutUseCase from the DI graph.
        val mainApi = app.componentManager().generatedComponent().roomProvider.get() as TappingApi
        assertEquals(401, mainApi.fetchUserProfile(account.id, account.id, staleToken, "UTC")!!.execute().code())
    }
}
