package com.briroria.tappingsolution.screens.onboarding.tutorial

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.briroria.tappingsolution.analytics.EventCapture
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity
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
import testsupport.screenTexts

/** Jobs 8 and 5: onboarding's notification prompt moves on to the welcome slides; their last slide opens Home. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WelcomeTest {
    init { BackendServer.startForApp() }

    private fun shownButton(view: View, text: String): Button? = when {
        view is Button && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownButton(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun notNowOpensTheSlidesWhoseLastOneOpensHome() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val capture = EventCapture().also { app.amplitudeAnalyticsManager.amplitude.add(it) }
        val prompt = Robolectric.buildActivity(AllowNotificationsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        clickText(prompt.window.decorView, "Not now")
        val next = shadowOf(prompt).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertNotNull(capture.next("Onboarding Slider 1 Viewed"))
        val root = welcome.window.decorView
        assertTrue(screenTexts(root).toString(), "Welcome" in screenTexts(root))
        // Back on the first slide goes back to the prompt; only the last slide has the button.
        welcome.onBackPressedDispatcher.onBackPressed()
        assertEquals(AllowNotificationsActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertEquals(null, shownButton(root, "Get started"))

        welcome.binding.welcomeViewPager.currentItem = 2
        ShadowLooper.idleMainLooper()
        assertNotNull(capture.next("Onboarding Slider 3 Viewed"))
        shownButton(root, "Get started")!!.performClick()
        val home = shadowOf(welcome).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(welcome.isFinishing)
    }
}
