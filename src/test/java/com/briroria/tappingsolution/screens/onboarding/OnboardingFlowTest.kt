package com.briroria.tappingsolution.screens.onboarding

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.auth.SignUpResult
import com.briroria.tappingsolution.analytics.EventCapture
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionActivity
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
import com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial.OnboardingFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.OnboardingSecondFreeTrialUpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import testsupport.online
import testsupport.screenTexts
import testsupport.settle
import testsupport.typeInto

/**
 * The onboarding steps as a new user meets them from the landing screen: sign-up, the two trial
 * offers (declined), the attribution survey (saved), the notification prompt ("Not now"), the
 * welcome slides and Home.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnboardingFlowTest {
    /**
     * Started when the test instance is built, before any activity opens; its store is read later
     * to find the new account and its attribution.
     */
    private val backend = BackendServer.startForApp()
    /**
     * The Robolectric application as MyApp, giving access to the Amplitude manager and to system
     * services.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApp

    /**
     * Waits until from has queued a started activity, checks that it targets expected and returns
     * it. nextStartedActivity removes the intent it returns, so the lambda keeps it in started;
     * asking again would give a later intent or null.
     */
    private fun next(from: Activity, expected: Class<*>): Intent {
        var started: Intent? = null
        idleMainUntil { shadowOf(from).nextStartedActivity?.also { started = it } != null }
        assertEquals(expected.name, started?.component?.className)
        return started!!
    }

    /**
     * Depth-first search for the first Button whose text equals text exactly and which is shown.
     * isShown is false for a button that is hidden itself or sits under a hidden parent, so such a
     * match is passed over; returns null when nothing matches.
     */
    private fun shownButton(view: View, text: String): Button? = when {
        view is Button && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownButton(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun newUserGoesFromSignUpThroughTheOffersSurveyAndPromptToTheWelcomeSlidesAndHome() {
        online()
        // Notifications start disabled in the system, as in AllowNotificationsTest, before any
        // screen reads that state.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Registers a capture on the app's Amplitude instance so later tracked events can be read
        // back with capture.next.
        val capture = EventCapture().also { app.amplitudeAnalyticsManager.amplitude.add(it) }
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        clickText(landing.window.decorView, "Get Started")
        // The credentials screen is built from the intent Get Started queued, keeping whatever
        // extras the landing put on it.
        val credentials = Robolectric.buildActivity(CredentialsActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        settle()
        clickText(credentials.window.decorView, "Sign up with email")
        settle()
        typeInto(credentials.window.decorView, 0, "Cleo")
        typeInto(credentials.window.decorView, 1, "cleo@onboarding.example")
        typeInto(credentials.window.decorView, 2, "secret3")
        clickText(credentials.window.decorView, "Create account")
        // Sign-up is asynchronous, so wait until the view model publishes a SignUpResult before
        // looking for the account.
        idleMainUntil { credentials.viewModel.signUpFlow.value is SignUpResult }
        val account = backend.store.findByEmail("cleo@onboarding.example")!!

        // The new user is eligible for the trial: the first offer, then (declined) the second.
        val first = Robolectric.buildActivity(OnboardingFreeTrialUpgradeActivity::class.java, next(credentials, OnboardingFreeTrialUpgradeActivity::class.java)).setup().get()
        // A back press declines each offer here; the next screen is read from the intent this
        // queues.
        first.onBackPressedDispatcher.onBackPressed()
        val second = Robolectric.buildActivity(OnboardingSecondFreeTrialUpgradeActivity::class.java, next(first, OnboardingSecondFreeTrialUpgradeActivity::class.java)).setup().get()
        // The second offer's view model must have its attribution loaded before it is declined, so
        // the decline happens with that state present.
        idleMainUntil { second.viewModel.attribution.value != null }
        second.onBackPressedDispatcher.onBackPressed()

        // The survey offers the backend's options; the answer is stored.
        val survey = Robolectric.buildActivity(AttributionActivity::class.java, next(second, AttributionActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        clickText(survey.window.decorView, "Podcast")
        clickText(survey.window.decorView, "25-34")
        ShadowLooper.idleMainLooper()
        clickText(survey.window.decorView, "Continue")
        val prompt = Robolectric.buildActivity(AllowNotificationsActivity::class.java, next(survey, AllowNotificationsActivity::class.java)).setup().get()
        // The answer is saved asynchronously after Continue, so the prompt is built first and the
        // test then waits for the stored attribution to appear.
        idleMainUntil { backend.store.users[account.id]!!.attribution != null }
        // The stored map keys the chosen source under user_attribution.
        assertEquals("Podcast", backend.store.users[account.id]!!.attribution!!["user_attribution"])

        ShadowLooper.idleMainLooper()
        clickText(prompt.window.decorView, "Not now")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, next(prompt, WelcomeActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        // Reaching the welcome slides reports the first slide's view event.
        assertNotNull(capture.next("Onboarding Slider 1 Viewed"))
        assertTrue("Welcome" in screenTexts(welcome.window.decorView))
        // Jumps the pager straight to index 2, the third page, where the Get started button is
        // expected; the idle that follows runs the work the page change posts.
        welcome.binding.welcomeViewPager.currentItem = 2
        ShadowLooper.idleMainLooper()
        // shownButton skips a matching button that is not visible; !! fails the test if the third
        // page shows none.
        shownButton(welcome.window.decorView, "Get started")!!.performClick()
        next(welcome, HomeActivity::class.java)
        // Opening Home also finishes the welcome activity.
        assertTrue(welcome.isFinishing)
    }
}
