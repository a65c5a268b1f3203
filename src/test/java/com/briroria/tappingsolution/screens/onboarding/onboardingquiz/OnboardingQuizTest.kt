/*
 * Drives the onboarding quiz end to end on Robolectric. A user signed in at BackendServer opens
 * OnboardingQuizActivity. Each tap moves to the next page, and a local helper waits until the new
 * page's text is on screen and the previous page's text has left it. After the last page, the
 * answers held by the quiz view model are compared by page key. Then Continue must start
 * HomeActivity and finish the quiz. The Choreographer is paused before the activity is built, so
 * its looping animation cannot keep the main looper busy.
 */
package com.briroria.tappingsolution.screens.onboarding.onboardingquiz

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.onboardingQuiz.OnboardingQuizActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser
import java.util.concurrent.TimeUnit

/** The onboarding quiz greets the user, stores an answer per question page and hands on to Home. */
@RunWith(AppRunner::class)
class OnboardingQuizTest {
    @Test
    fun answersEachQuestionAndHandsOnToHome() {
        signedInUser(BackendServer.startForApp())
        val app = RuntimeEnvironment.getApplication()
        // The greeting's animation loops without end: frames run only as the test moves the clock (runMain).
        ShadowChoreographer.setPaused(true)
        // setup() takes the activity through create, start, resume and visible before any page is
        // checked.
        val controller = Robolectric.buildActivity(OnboardingQuizActivity::class.java, Intent(app, OnboardingQuizActivity::class.java)).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        // A lambda rather than a value, so every check reads the screen as it is at that moment.
        val texts = { screenTexts(root) }
        /** Waits until [shown] is on screen and the page before it ([gone]) has scrolled away. */
        fun page(shown: String, gone: String) {
            // Requiring the old page's text to be gone as well means the pager has finished
            // moving, because both pages can show text while a scroll is under way.
            runMain { shown in texts() && gone !in texts() }
            // Repeats the condition after the wait so a failure reports the texts actually on
            // screen.
            assertTrue("$shown in ${texts()}", shown in texts() && gone !in texts())
        }
        page("Hi, Ann", "Sleep")
        clickText(root, "Tap anywhere to continue")
        page("Sleep", "Hi, Ann")
        // On a question page the answer itself moves the quiz on, with no separate continue tap.
        clickText(root, "Sleep")
        page("Did you know?", "Sleep")
        clickText(root, "Tap anywhere to continue")
        page("I keep busy", "Did you know?")
        clickText(root, "I take a break")
        page("I tap often", "I keep busy")
        clickText(root, "I'm new to it")
        page("You're all set", "I tap often")
        clickText(root, "Tap anywhere to continue")
        // The plan page moves on by itself, so no click comes between these two waits.
        page("Putting your plan together…", "You're all set")
        page("Continue", "Putting your plan together…")

        // ViewModelProvider on the activity returns the instance already held in its
        // ViewModelStore, so these are the answers the screens stored. Each answer is reduced to
        // its text for comparison.
        val answers = ViewModelProvider(activity)[QuizViewModel::class.java].answers.mapValues { it.value.text }
        // Only the three pages where an answer was tapped have keys (2, 4 and 5). The greeting and
        // the two info pages store nothing.
        assertEquals(mapOf(2 to "Sleep", 4 to "I take a break", 5 to "I'm new to it"), answers)
        clickText(root, "Continue")
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
        // Tears the activity down and runs the main looper's pending work, so nothing the quiz
        // queued is left to run after the test.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}
