package com.briroria.tappingsolution.screens.onboarding.tutorial

import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import start.AppRunner

/** The welcome slides' back rule (the way through them is OnboardingFlowTest): back steps one slide toward the start, and on the first one goes back to the notification prompt. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WelcomeTest {
    init { BackendServer.startForApp() }

    @Test
    fun backStepsTowardTheFirstSlideThenReturnsToThePrompt() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.binding.welcomeViewPager.currentItem = 2
        ShadowLooper.idleMainLooper()
        welcome.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, welcome.binding.welcomeViewPager.currentItem)
        welcome.onBackPressedDispatcher.onBackPressed()
        welcome.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, welcome.binding.welcomeViewPager.currentItem)
        assertEquals(AllowNotificationsActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertNull(shadowOf(welcome).nextStartedActivity)
    }
}
