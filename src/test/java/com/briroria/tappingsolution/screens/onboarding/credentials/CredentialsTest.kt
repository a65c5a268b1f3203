/*
 * Reaches the credentials screen from the landing's two buttons and then drives its view model
 * directly instead of the Compose form. credentialsScreen checks the intent's StartWithLoginKey
 * extra and the activity's startWithLogin flag; the type extension sets the inputs the validators
 * read. Email log-in and the Google path both end in state on the app's UserManager2, and for
 * Google also on RevenueCat's shared Purchases instance. GoogleSignInProvider.answer is a static
 * hook: null means the chooser has no account, and the After method resets it so no test inherits
 * an account.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import android.content.Intent
import app.auth.SessionStatus
import app.auth.SyncStatus
import com.revenuecat.purchases.Purchases
import auth.ErrorMessage
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import standin.credentials.GoogleSignInProvider
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.junit.After
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.idleMainUntil
import validation.InvalidInput
import validation.ValidInput

/**
 * The landing's Get Started and Log in open the credentials screen; its view model (the DI
 * graph's) signs in with email against the backend stand-in, checks the form, and Google's
 * sign-in is refused (no Google account here) unless the test hands the stand-in an account.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CredentialsTest {
    private val backend = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication() as MyApp

    /**
     * Clicks the log-in link or Get Started on a real landing screen and builds the credentials
     * activity from the queued intent.
     */
    private fun credentialsScreen(startWithLogin: Boolean): CredentialsActivity {
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        clickText(landing.window.decorView, if (startWithLogin) "Already have an account? Log in" else "Get Started")
        val intent: Intent = shadowOf(landing).nextStartedActivity
        assertEquals(CredentialsActivity::class.java.name, intent.component?.className)
        // The default is the opposite of the expected value, so a missing extra fails this check.
        assertEquals(startWithLogin, intent.getBooleanExtra("StartWithLoginKey", !startWithLogin))
        val activity = Robolectric.buildActivity(CredentialsActivity::class.java, intent).setup().get()
        assertEquals(startWithLogin, activity.startWithLogin)
        return activity
    }

    /**
     * Sets the email and password inputs through InputChangeHandler, with the numbers as they
     * stand, so validateEmail and validatePassword see the same values that are passed to
     * loginWithEmail.
     */
    private fun CredentialsViewModel.type(email: String, password: String) {
        InputChangeHandler(this, 5)(email)
        InputChangeHandler(this, 0)(password)
    }

    @Test
    fun logInFromTheLandingSignsTheAccountIn() {
        val account = backend.store.createUser("Ann", "ann@credentials.example", "secret1", "UTC", false)
        val viewModel = credentialsScreen(startWithLogin = true).viewModel

        viewModel.type("ann@credentials.example", "wrong1")
        viewModel.loginWithEmail("ann@credentials.example", "wrong1")
        // Wait for a processed result carrying the backend's error text for the wrong password.
        idleMainUntil { viewModel.loginStateFlow.value is SessionStatus.HaveProcessed }
        assertEquals("Incorrect email or password", (viewModel.loginStateFlow.value as SessionStatus.HaveProcessed).error.message)

        viewModel.type("ann@credentials.example", "secret1")
        viewModel.loginWithEmail("ann@credentials.example", "secret1")
        // The right password on the same view model reaches HaveLogin.
        idleMainUntil { viewModel.loginStateFlow.value == SessionStatus.HaveLogin }
        assertEquals(SessionStatus.HaveLogin, viewModel.loginStateFlow.value)
        val userManager = app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2
        // The token UserManager2 holds after log-in is the backend account's token.
        assertEquals(account.token, userManager.tokenFlow.value)
    }

    @Test
    fun formChecksNameEmailAndPasswordBeforeAnyRequest() {
        val viewModel = credentialsScreen(startWithLogin = false).viewModel
        val calls = backend.store.users.size
        viewModel.loginWithEmail("", "")  // empty fields: no request, both fields get their message
        assertEquals(InvalidInput(com.briroria.tappingsolution.utils.StringResource(R.string.error_email_empty)), viewModel.emailValidation.value)
        assertEquals(InvalidInput(com.briroria.tappingsolution.utils.StringResource(R.string.password_error_input)), viewModel.passwordValidation.value)
        // Invalid fields leave the log-in state untouched.
        assertEquals(SessionStatus.None, viewModel.loginStateFlow.value)

        // A five-character password fails; further down, six characters pass, matching the
        // at-least-6 rule the sign-up form shows.
        viewModel.type("not-an-email", "12345")
        viewModel.validateEmail()
        viewModel.validatePassword()
        // The name is still empty here, so it fails.
        viewModel.validateName()
        assertEquals(InvalidInput(com.briroria.tappingsolution.utils.StringResource(R.string.error_email)), viewModel.emailValidation.value)
        assertEquals(InvalidInput(com.briroria.tappingsolution.utils.StringResource(R.string.password_error_input)), viewModel.passwordValidation.value)
        assertEquals(InvalidInput(com.briroria.tappingsolution.utils.StringResource(R.string.error_name)), viewModel.nameValidation.value)

        // Sets the name input; validateName then accepts Ann.
        InputChangeHandler(viewModel, 4)("Ann")
        viewModel.type("ann@form.example", "123456")
        viewModel.validateEmail()
        viewModel.validatePassword()
        viewModel.validateName()
        assertEquals(ValidInput("ann@form.example"), viewModel.emailValidation.value)
        assertEquals(ValidInput("123456"), viewModel.passwordValidation.value)
        assertEquals(ValidInput("Ann"), viewModel.nameValidation.value)
        assertEquals(calls, backend.store.users.size)
    }

    @After
    fun noGoogleAccount() {
        // Resets the static answer after each test, so a later test never starts with an account
        // set.
        GoogleSignInProvider.answer = null
    }

    /** Google's account chooser (the stand-in) has no account here: the user is asked to use email. */
    @Test
    fun googleSignInIsRefusedHereUnlessATestSetsAnAccount() {
        val activity = credentialsScreen(startWithLogin = false)
        val userManager = app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2
        // With answer null, the attempt ends in the error message checked below, and no user is
        // loaded.
        activity.viewModel.signWithGoogle(activity, showAlternateAuth = false)
        idleMainUntil { activity.viewModel.errorFlow.value is ErrorMessage }
        assertEquals(ErrorMessage(app.getString(R.string.google_signin_unavailable_use_email)), activity.viewModel.errorFlow.value)
        assertFalse(userManager.isUserLoaded())

        // An account the test hands the chooser, with an ID token the backend stand-in issued.
        backend.store.googleIdTokens["id-token-1"] = "ann@google.example"
        // The chooser returns this credential on the next attempt.
        GoogleSignInProvider.answer = GoogleIdTokenCredential.Builder().setId("ann@google.example").setIdToken("id-token-1").build()
        activity.viewModel.signWithGoogle(activity, showAlternateAuth = false)
        idleMainUntil { userManager.isUserLoaded() }
        // The backend now has an account that is found by the Google id.
        assertEquals("ann@google.example", backend.store.findByGoogleId("ann@google.example")?.email)
        // The new account is logged in on RevenueCat too; only then is sign-up reported done.
        idleMainUntil { activity.viewModel.signUpFlow.value == SyncStatus.HaveSynced }
        // RevenueCat's app user id is the backend id as a string.
        assertEquals(backend.store.findByGoogleId("ann@google.example")!!.id.toString(), Purchases.sharedInstance.appUserID)
        // Loading is cleared once sign-up is reported synced.
        assertFalse(activity.viewModel.loadingFlow.value)
    }
}
