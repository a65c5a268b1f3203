/*
 * Refreshes a user through a hand-built user manager wired to a LocalBackend, a BrazeManager and
 * an AmplitudeTracker. The LocalBackend answers the profile and analytics endpoints. An enrichment
 * plugin on the tracker's Amplitude instance captures the $set user properties of identify events,
 * and the test idles the main looper until one arrives. It then checks that Braze is enabled, that
 * the refreshed name is stored and that the properties equal the analytics fields plus a Health
 * Access Connected entry.
 */
package com.briroria.tappingsolution.managers

import android.content.Context
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import app.braze.images.BrazeGlideImageLoader
import com.briroria.tappingsolution.models.user.User
import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import serialization.CacheSerializer
import testsupport.LocalBackend
import testsupport.idleMainUntil
import testsupport.userManager
import java.util.concurrent.atomic.AtomicReference

/**
 * Refreshing the user hands the profile to Braze and then sends the user's analytics figures to
 * Amplitude as user properties; figures the backend leaves out are not sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserRefreshAnalyticsTest {
    /**
     * Every path gets status 200; only the two fetch endpoints return user data, and any other
     * path gets a bare success. The analytics reply carries only two figures, so only those two
     * reach the properties.
     */
    private val server = LocalBackend { path ->
        200 to when {
            path.endsWith("fetch-user-profile.php") ->
                """{"status":"success","user_id":5,"user_full_name":"Ann","user_email":"ann@example.com"}"""
            path.endsWith("fetch-user-analytics.php") ->
                """{"status":"success","user_id":5,"first_session_day":"2026-01-02","total_app_open":12}"""
            else -> """{"status":"success"}"""
        }
    }

    @After
    fun stopBackend() = server.stop()

    @Test
    fun refreshedUserReachesBrazeAndAmplitudeUserProperties() {
        val context = RuntimeEnvironment.getApplication()
        val api = server.api()
        val preferences = UserPreferenceManager(context.getSharedPreferences("app", Context.MODE_PRIVATE), CacheSerializer.gson)
        val tracker = AmplitudeTracker(context)
        val userProperties = AtomicReference<Any?>()
        // Enrichment plugins run on each event before it is sent, so execute sees the identify
        // event with its user properties.
        tracker.amplitude.add(object : Plugin {
            override val type = Plugin.Type.Enrichment
            override lateinit var amplitude: Amplitude
            override fun execute(event: BaseEvent): BaseEvent {
                // The dollar signs are escaped so Kotlin does not read them as string templates;
                // Amplitude names identify events and the set operation with a leading dollar
                // sign.
                if (event.eventType == "\$identify") userProperties.set(event.userProperties?.get("\$set"))
                return event
            }
        })
        val braze = BrazeManager(context, BrazeGlideImageLoader())
        val userManager = userManager(api, preferences, CoroutineScope(Dispatchers.IO), braze, tracker)
        // Seeds the current user with id 5 and token t, which refreshUser needs in order to fetch
        // the profile.
        userManager.updateCurrentUser(User().apply { userId = 5; userToken = "t" }, syncOnly = true)

        userManager.refreshUser()
        // Waiting for the identify event is enough, because it comes after the profile has been
        // stored and handed to Braze.
        idleMainUntil { userProperties.get() != null }
        assertTrue(braze.isEnabled)
        assertEquals("Ann", userManager.getCurrentUser()?.userFullName)
        assertEquals(
            mapOf("user_id" to 5, "first_session_day" to "2026-01-02", "total_app_open" to 12, "Health Access Connected" to "No"),
            userProperties.get(),
        )
    }
}
