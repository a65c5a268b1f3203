package com.briroria.tappingsolution.managers

import android.content.Context
import android.os.Looper
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import app.braze.images.BrazeGlideImageLoader
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.network.UserPreferenceHolder
import com.briroria.tappingsolution.screens.health.GoogleHealthConnectManager
import com.briroria.tappingsolution.usecases.googlehealth.IsHealthConnectedUseCase
import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import serialization.CacheSerializer
import testsupport.ReplyServer
import java.util.concurrent.atomic.AtomicReference

/**
 * Refreshing the user hands the profile to Braze and then sends the user's analytics figures to
 * Amplitude as user properties; figures the backend leaves out are not sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserRefreshAnalyticsTest {
    private lateinit var backend: ReplyServer

    @Before
    fun startBackend() {
        backend = ReplyServer { path ->
            200 to when {
                path.endsWith("fetch-user-profile.php") ->
                    """{"status":"success","user_id":5,"user_full_name":"Ann","user_email":"ann@example.com"}"""
                path.endsWith("fetch-user-analytics.php") ->
                    """{"status":"success","user_id":5,"first_session_day":"2026-01-02","total_app_open":12}"""
                else -> """{"status":"success"}"""
            }
        }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun refreshedUserReachesBrazeAndAmplitudeUserProperties() {
        val context = RuntimeEnvironment.getApplication()
        val api = backend.api()
        val preferences = UserPreferenceManager(context.getSharedPreferences("app", Context.MODE_PRIVATE), CacheSerializer.gson)
        val tracker = AmplitudeTracker(context)
        val userProperties = AtomicReference<Any?>()
        tracker.amplitude.add(object : Plugin {
            override val type = Plugin.Type.Enrichment
            override lateinit var amplitude: Amplitude
            override fun execute(event: BaseEvent): BaseEvent {
                if (event.eventType == "\$identify") userProperties.set(event.userProperties?.get("\$set"))
                return event
            }
        })
        val braze = BrazeManager(context, BrazeGlideImageLoader())
        val userManager = UserManager2(api, api, preferences, UserPreferenceHolder(preferences), braze, tracker, null,
            IsHealthConnectedUseCase(GoogleHealthConnectManager(context)), CoroutineScope(Dispatchers.IO))
        userManager.updateCurrentUser(User().apply { userId = 5; userToken = "t" }, syncOnly = true)

        userManager.refreshUser()
        val deadline = System.currentTimeMillis() + 10000
        while (userProperties.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(braze.isEnabled)
        assertEquals("Ann", userManager.getCurrentUser()?.userFullName)
        assertEquals(
            mapOf("user_id" to 5, "first_session_day" to "2026-01-02", "total_app_open" to 12, "Health Access Connected" to "No"),
            userProperties.get(),
        )
    }
}
