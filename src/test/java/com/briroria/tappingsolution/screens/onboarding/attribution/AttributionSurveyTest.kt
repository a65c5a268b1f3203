package com.briroria.tappingsolution.screens.onboarding.attribution

import android.content.Intent
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserCallback
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.idleMainUntil
import testsupport.screenTexts

/** A signed-in user answers "how did you hear about us" and an age range; the answers are saved. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AttributionSurveyTest {
    private val backend = BackendServer.startForApp()

    private fun signIn(email: String): Int {
        val account = backend.store.createUser("Ann", email, "secret1", "UTC", false)
        val app = RuntimeEnvironment.getApplication() as MyApp
        val userManager = app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2
        var done = false
        userManager.login(email, "secret1", object : UserCallback {
            override fun onSuccess(user: User) { done = true }
            override fun onError(error: Throwable) { throw error }
        })
        idleMainUntil { done }
        return account.id
    }

    private fun open(): AttributionActivity {
        // The survey's source options come from this extra; the age ranges and Skip are not in it.
        val intent = Intent(RuntimeEnvironment.getApplication(), AttributionActivity::class.java)
            .putStringArrayListExtra("attribution_options", arrayListOf("Podcast", "Social media"))
        val activity = Robolectric.buildActivity(AttributionActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun chosenSourceAndAgeAreSavedAndTheScreenCloses() {
        val id = signIn("survey@example.com")
        val activity = open()
        val root = activity.window.decorView
        // Both options from the extra are shown alongside the screen's own texts.
        assertTrue(screenTexts(root).containsAll(listOf("How did you hear about us?", "Podcast", "Social media", "25-34", "Skip")))

        clickText(root, "Continue")  // nothing chosen yet: Continue does nothing
        ShadowLooper.idleMainLooper()
        clickText(root, "Podcast")
        clickText(root, "25-34")
        ShadowLooper.idleMainLooper()
        clickText(root, "Continue")
        // The save and the finish are both asynchronous, so wait for both.
        idleMainUntil { backend.store.users[id]!!.attribution != null && activity.isFinishing }

        // Exact map equality: the stored answer holds only the user id, the source and the age
        // range.
        assertEquals(mapOf("user_id" to id, "user_attribution" to "Podcast", "user_age_range" to "25-34"), backend.store.users[id]!!.attribution)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skipSavesNothingAndCloses() {
        val id = signIn("skipper@example.com")
        val activity = open()
        clickText(activity.window.decorView, "Skip")
        idleMainUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Skip leaves the stored attribution null.
        assertNull(backend.store.users[id]!!.attribution)
    }
}
