package com.briroria.tappingsolution.screens.onboarding.chooseyourpath

import com.briroria.tappingsolution.analytics.EventCapture
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.TabEnum
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testsupport.screenTexts

/**
 * The new user picks how to begin; the beginner challenge is the one general info names.
 * The pick goes on to the reminder prompt, whose "Ask me later" opens Home on that path's tab.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChooseYourPathTest {
    init { BackendServer.startForApp() }

    @Test
    fun pathIsChosenAndReportedWithTheBeginnerChallengeFromGeneralInfo() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val capture = EventCapture().also { app.amplitudeAnalyticsManager.amplitude.add(it) }
        val activity = Robolectric.buildActivity(ChooseYourPathActivity::class.java).setup().get()
        val expected = 401 // the catalog's onboarding_challenge_id (the default, when none comes, is 21)
        // The id arrives asynchronously; wait until it matches the catalog value rather than the
        // default.
        idleMainUntil { activity.viewModel.challengeId.value == expected }
        assertEquals(expected, activity.viewModel.challengeId.value)
        assertNotNull(capture.next("Onboarding Path Screen Viewed"))

        val root = activity.window.decorView
        assertFalse("Next shows only once a path is chosen", "Next" in screenTexts(root))
        // Choosing a path is what makes Next appear.
        clickText(root, "Quick tap")
        ShadowLooper.idleMainLooper()
        assertTrue("Next" in screenTexts(root))
        clickText(root, "Next")
        // The event's Button Choice reads Quick Tap, not the label's casing Quick tap.
        assertEquals("Quick Tap", capture.next("Onboarding Path Screen Dismissed")!!.eventProperties!!["Button Choice"])

        val reminder = Robolectric.buildActivity(RalnoLioActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Wait for Ask me later to appear before clicking it.
        idleMainUntil { "Ask me later" in screenTexts(reminder.window.decorView) }
        clickText(reminder.window.decorView, "Ask me later")
        val home = shadowOf(reminder).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Home is told to open on the chosen path's tab through the INITIAL_TAB extra, which holds
        // the TabEnum name.
        assertEquals(TabEnum.QUICK_TAPS.name, home.getStringExtra("INITIAL_TAB"))
    }
}
