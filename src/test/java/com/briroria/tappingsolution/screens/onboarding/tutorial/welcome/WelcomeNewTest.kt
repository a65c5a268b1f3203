/*
 * Walks WelcomeNewActivity from its first page to Home along the "just exploring" choice. An
 * EventCapture attached to the app's Amplitude client records the analytics events on the way. At
 * each step the test waits for the next page's text and taps a button by its label. Where a step
 * sends an event, the test checks that event's type or its Button Choice property. The final tap
 * must start HomeActivity.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import android.content.Intent
import com.briroria.tappingsolution.analytics.EventCapture
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.screens.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.runMain
import testsupport.screenTexts

/** The new welcome (nothing in the app starts it): its pages, and the "just exploring" path to Home. */
@RunWith(AppRunner::class)
class WelcomeNewTest {
    @Test
    fun justExploringTakesTheExplorePathToHome() {
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as MyApp
        // Attached before the activity is built, so the event sent when the first page is shown is
        // already captured.
        val capture = EventCapture().also { app.amplitudeAnalyticsManager.amplitude.add(it) }
        val activity = Robolectric.buildActivity(WelcomeNewActivity::class.java, Intent(app, WelcomeNewActivity::class.java)).setup().get()
        val root = activity.window.decorView
        // Waits for the text, then asserts it with the current screen texts in the message so a
        // timeout shows what was on screen.
        fun shows(text: String) {
            runMain { text in screenTexts(root) }
            assertTrue("$text in ${screenTexts(root)}", text in screenTexts(root))
        }
        shows("Welcome")
        // The safe call turns a missing event into null, which fails against the expected name
        // instead of throwing.
        assertEquals("Welcome Screen Viewed", capture.next("Welcome Screen Viewed")?.eventType)
        clickText(root, "Next")
        shows("Ask me later")
        clickText(root, "Ask me later")
        shows("Just exploring")
        clickText(root, "Just exploring")
        // Two !! operators make the test fail at this line if the event or its properties are
        // absent.
        assertEquals("Just Exploring", capture.next("Onboarding Choice Screen Dismissed")!!.eventProperties!!["Button Choice"])
        shows("Explore on my own")
        clickText(root, "Explore on my own")
        assertEquals("Explore Myself", capture.next("Explore Path Selected")!!.eventProperties!!["Button Choice"])
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
