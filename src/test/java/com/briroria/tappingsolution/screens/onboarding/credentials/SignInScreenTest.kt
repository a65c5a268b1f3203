package com.briroria.tappingsolution.screens.onboarding.credentials

import app.auth.SyncStatusState
import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.briroria.tappingsolution.screens.home.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.idleMainUntil
import testsupport.screenTexts
import testsupport.settle
import testsupport.typeInto
import testsupport.windowShowing

/**
 * The log-in screen: forgot password asks for the account's email in a dialog and shows the
 * backend stand-in's answer; a wrong password shows the backend's error, the right one takes a
 * returning user home. (One test in its own class: Compose recomposed here only in the first test of
 * a JVM.)
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInScreenTest {
    private val backend = BackendServer.startForApp()

    @Test
    fun forgotPasswordAndSignInHome() {
        val cy = backend.store.createUser("Cy", "cy@reset.example", "secret3", "UTC", false)
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        clickText(landing.window.decorView, "Already have an account? Log in")
        val activity = Robolectric.buildActivity(CredentialsActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        settle()
        clickText(activity.window.decorView, "Forgot password?")
        settle()
        // The reset dialog is its own window; !! fails the test if it is not showing.
        val dialog = windowShowing("Reset password")!!
        typeInto(dialog, 0, "nobody@reset.example")  // no such account: the result dialog shows its own text
        clickText(dialog, "Reset password")
        // An unknown email ends the request in the Error state.
        idleMainUntil { activity.viewModel.forgotPasswordFlow.value == SyncStatusState.Error }
        settle()
        // The result dialog then shows a generic message that does not name the address.
        assertEquals(listOf("Reset password", "Check your email for a link to reset your password.", "OK"), screenTexts(windowShowing("OK")!!))
        clickText(windowShowing("OK")!!, "OK")
        settle()

        clickText(activity.window.decorView, "Forgot password?")
        settle()
        // The first dialog was dismissed, so the reopened one is looked up afresh for each call.
        typeInto(windowShowing("Reset password")!!, 0, "cy@reset.example")
        clickText(windowShowing("Reset password")!!, "Reset password")
        // For a known account, the result names the address.
        idleMainUntil { windowShowing("A reset link was sent to cy@reset.example") != null }
        assertEquals(listOf("Reset password", "A reset link was sent to cy@reset.example", "OK"), screenTexts(windowShowing("OK")!!))
        // Exactly one reset is recorded, for Cy; the unknown email recorded none.
        assertEquals(mapOf(cy.id to 1), backend.store.passwordResets)
        clickText(windowShowing("OK")!!, "OK")
        settle()

        // On the sign-in form, field 0 is the email and field 1 is the password.
        typeInto(activity.window.decorView, 0, "cy@reset.example")
        typeInto(activity.window.decorView, 1, "wrong3")
        clickText(activity.window.decorView, "Sign in")
        idleMainUntil { windowShowing("Incorrect email or password") != null }
        // The backend's error shows in a dialog titled Error.
        assertEquals(listOf("Error", "Incorrect email or password", "OK"), screenTexts(windowShowing("OK")!!))
        clickText(windowShowing("OK")!!, "OK")
        settle()
        // Only the password is retyped; the email typed above stays.
        typeInto(activity.window.decorView, 1, "secret3")
        clickText(activity.window.decorView, "Sign in")
        // peekNextStartedActivity checks for the intent without consuming it, and the next line
        // then takes it.
        idleMainUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Signing in finishes the credentials screen.
        assertTrue(activity.isFinishing)
    }
}
