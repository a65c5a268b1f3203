/*
 * Opens the landing screen in the real app with its Hilt graph, lets the main looper run, and
 * checks the screen's fixed texts and the pre-registration view event. The EventCapture is added
 * to the app's Amplitude instance before the activity is built, so the view event is caught.
 */
package com.briroria.tappingsolution.screens.onboarding.landing

import com.briroria.tappingsolution.analytics.EventCapture
import com.briroria.tappingsolution.application.MyApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import start.AppRunner
import testsupport.screenTexts

/** The landing opens in the app (MyApp's Hilt graph), shows its first review page and reports the view. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LandingScreenTest {

    @Test
    fun landingShowsFirstReviewAndReportsTheView() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val capture = EventCapture().also { app.amplitudeAnalyticsManager.amplitude.add(it) }
        val activity = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // Runs posted main-thread work so the first page and the view event are in place.
        ShadowLooper.idleMainLooper()

        val texts = screenTexts(activity.window.decorView)
        assertTrue(texts.toString(), "Get Started" in texts)
        assertTrue(texts.toString(), "Member review 1" in texts)
        // The pager's indicator reads 1 of 5: the first of five review pages.
        assertTrue(texts.toString(), "1 of 5" in texts)
        assertTrue(texts.toString(), "Already have an account? Log in" in texts)
        assertNotNull(capture.next("Pre-Registration Screen Viewed"))
    }
}
