/*
 * Runs the app's own UserManager2 from the DI graph against a BackendServer and checks what
 * requestPasswordReset hands its callback. A known email yields a BaseResponse whose message names
 * the address, and an unknown one yields an Error carrying the backend's message.
 */
package com.briroria.tappingsolution.managers

import callbacks.BooleanCallback
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil

/** Forgot password (UserManager2.requestPasswordReset): a known email gets the reset mail, an unknown one the backend's error. */
@RunWith(AppRunner::class)
class PasswordResetTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server before the
     * app's component is used.
     */
    private val backend = BackendServer.startForApp()

    /**
     * Turns the callback into a return value by idling the main looper until either callback sets
     * outcome. The result is therefore a BaseResponse on success or an Error on failure, and the
     * caller casts it to the type it expects.
     */
    private fun requestReset(email: String): Any? {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val userManager = app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2
        var outcome: Any? = null
        userManager.requestPasswordReset(email, object : BooleanCallback {
            override fun onSuccess(result: Any?) { outcome = result }
            override fun onError(error: Error) { outcome = error }
        })
        idleMainUntil { outcome != null }
        return outcome
    }

    @Test
    fun knownEmailGetsTheResetMail() {
        backend.store.createUser("R", "reset@login.example", "secret1", "UTC", false)
        assertEquals("A reset link was sent to reset@login.example", (requestReset("reset@login.example") as BaseResponse).message)
    }

    @Test
    fun unknownEmailGetsTheBackendsError() {
        assertEquals("No account with this email", (requestReset("nobody@login.example") as Error).message)
    }
}
