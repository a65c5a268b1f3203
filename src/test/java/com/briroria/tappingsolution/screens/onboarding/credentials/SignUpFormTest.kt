package com.briroria.tappingsolution.screens.onboarding.credentials

import app.auth.SignUpResult
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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

/** Sign-up with email through the form. (One test in its own class: Compose recomposed here only in the first test of a JVM.) */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignUpFormTest {
    private val backend = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication() as MyApp

    /** Sign-up: Get Started, Sign up with email, the form; an empty form is refused on screen, a filled one creates the account. */
    @Test
    fun signUpWithEmailCreatesTheAccount() {
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        clickText(landing.window.decorView, "Get Started")
        val activity = Robolectric.buildActivity(CredentialsActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        settle()
        clickText(activity.window.decorView, "Sign up with email")
        settle()
        // User count before the empty submit, compared right after it.
        val users = backend.store.users.size
        clickText(activity.window.decorView, "Create account")
        settle()
        // All three field messages show at once; the list of screen texts is the failure message.
        screenTexts(activity.window.decorView).let { assertTrue(it.toString(), it.containsAll(listOf("Please enter your name", "Please enter a valid email", "Your password needs at least 6 characters"))) }
        assertEquals(users, backend.store.users.size)

        // The sign-up form's fields in order: 0 name, 1 email, 2 password.
        typeInto(activity.window.decorView, 0, "Bea")
        typeInto(activity.window.decorView, 1, "bea@signup.example")
        typeInto(activity.window.decorView, 2, "secret2")
        clickText(activity.window.decorView, "Create account")
        idleMainUntil { activity.viewModel.signUpFlow.value is SignUpResult }
        val account = backend.store.findByEmail("bea@signup.example")!!
        assertEquals("Bea", account.name)
        val userManager = app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2
        assertEquals(account.token, userManager.tokenFlow.value)
        // RevenueCat's app user id is the backend id as a string.
        assertEquals(account.id.toString(), Purchases.sharedInstance.appUserID)

        // The same email again: the backend refuses it and the form shows its answer.
        activity.viewModel.resetCreateAccountState()
        activity.viewModel.createAccount()
        // The backend refuses the duplicate, and its message is shown in an error dialog.
        idleMainUntil { windowShowing("An account with this email already exists") != null }
        assertEquals(listOf("Error", "An account with this email already exists", "OK"), screenTexts(windowShowing("OK")!!))
    }
}
