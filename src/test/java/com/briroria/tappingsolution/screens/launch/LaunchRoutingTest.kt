/*
 * Checks which screen LaunchActivity opens after its splash. Each test seeds state first: an
 * answer on AgeSignalsClient, a CURRENT_USER stored in app preferences, or a user held by
 * BackendServer. launch() then builds the activity and steps the main looper and real time until
 * it finishes. The first activity it started is compared with the expected screen. The age-signals
 * answer is shared state, reached through the class name, so resetAgeSignals restores a default
 * answer after every test.
 */
package com.briroria.tappingsolution.screens.launch

import android.content.Intent
import android.os.SystemClock
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.screens.agegate.AgeGateActivity
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import com.briroria.tappingsolution.utils.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import playagesignals.AgeSignalsCheckResult
import playagesignals.AgeSignalsClient
import serialization.CacheSerializer
import standin.backend.BackendServer
import start.AppRunner
import java.util.concurrent.TimeUnit

/** After the splash the app opens the landing screen, Home, or the age gate. */
@RunWith(AppRunner::class)
class LaunchRoutingTest {
    /**
     * A getter, so each use reads the application Robolectric currently holds rather than one
     * captured when the instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Without this reset, an answer set by one test (userStatus 3 or 4) would carry into the next
     * test.
     */
    @After
    fun resetAgeSignals() {
        AgeSignalsClient.answer = AgeSignalsCheckResult()
    }

    /** Launches the launcher and lets time pass (looper clock and real time together). */
    private fun launch(): Intent? {
        // Read before the activity is built, so the two-second check below counts setup as well.
        val started = SystemClock.uptimeMillis()
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // At most 200 steps. The looper clock moves 50 ms per step, so the two-second splash needs
        // at least 40 of them. The loop stops as soon as the launcher is finishing.
        for (i in 0 until 200) {
            if (activity.isFinishing) break
            step()
        }
        // The splash stays at least 2 s, however fast the calls answer.
        assertTrue(SystemClock.uptimeMillis() - started >= 2_000)
        // Takes the first activity started since the queue was last read. It is null if none was
        // started, which makes the callers' class-name comparison fail.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Idling runs looper tasks due within the next 50 ms, and the sleep gives work on other
     * threads real time to answer.
     */
    private fun step() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    /** The backend stand-in the app talks to (AppRunner starts it before the app). */
    private val server = BackendServer.startForApp()

    @Test
    fun newUserLandsOnTheLandingScreen() {
        assertEquals(LandingActivity::class.java.name, launch()?.component?.className)
    }

    @Test
    fun loggedInUserGoesHomeAndTheirAgeCheckIsSynced() {
        // This user exists only on the backend server. The app learns of it through the
        // CURRENT_USER JSON stored below, which carries the account's id, token and email.
        val account = server.store.createUser("Ann", "ann@example.com", "secret1", "UTC", false)
        val user = User().apply { userId = account.id; userToken = account.token; userEmail = account.email }
        // commit() writes synchronously, so the stored user is in place before launch() builds the
        // activity.
        AppUtils.getAppPreferences(app).edit().putString("CURRENT_USER", CacheSerializer.gson.toJson(user)).commit()

        assertEquals(HomeActivity::class.java.name, launch()?.component?.className)
        // Routing a logged-in user also sent the age check to the backend: the account's stored
        // verification now has age_range ADULT.
        assertEquals("ADULT", server.store.users[account.id]!!.ageVerification!!["age_range"])
    }

    /** Play can't tell the age (status 4), but the backend holds the user's adult verification: they go home. */
    @Test
    fun unknownAgeWithAnAdultVerificationOnFileGoesHome() {
        val account = server.store.createUser("Ann", "ann@example.com", "secret1", "UTC", false)
        // The verification is put straight on the backend's account, so the route can rest on it
        // while the Play answer gives no age.
        account.ageVerification = mutableMapOf("user_id" to account.id, "age_range" to "ADULT", "consent_status" to "NOT_REQUIRED", "is_compliant" to true)
        val user = User().apply { userId = account.id; userToken = account.token; userEmail = account.email }
        AppUtils.getAppPreferences(app).edit().putString("CURRENT_USER", CacheSerializer.gson.toJson(user)).commit()
        AgeSignalsClient.answer = AgeSignalsCheckResult(userStatus = 4)

        assertEquals(HomeActivity::class.java.name, launch()?.component?.className)
    }

    @Test
    fun minorWithoutConsentIsSentToTheAgeGate() {
        // No user is stored here, so only the age-signals answer drives the route.
        AgeSignalsClient.answer = AgeSignalsCheckResult(userStatus = 3)
        assertEquals(AgeGateActivity::class.java.name, launch()?.component?.className)
    }
}
