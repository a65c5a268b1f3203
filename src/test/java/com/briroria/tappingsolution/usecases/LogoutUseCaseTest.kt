/*
 * Builds LogoutUseCase by hand from real collaborators around a LocalBackend that answers every
 * request with 401. The collaborators include the user manager, preferences, the offline-action
 * Room database, RevenueCatManager, Braze, Facebook login and CredentialHelper. The OkHttp client
 * carries AuthInterceptor, so a single API call that gets the 401 must set off the logout. The
 * test signs a user in, queues one offline play and makes one call. It then checks that the user,
 * the token, the stored login and the queued play are all gone.
 */
package com.briroria.tappingsolution.usecases

import android.content.Context
import androidx.room.Room
import app.analytics.AmplitudeTracker
import app.analytics.AppsFlyerTracker
import app.credentials.CredentialHelper
import app.analytics.BrazeManager
import app.analytics.FacebookEventLogger
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.network.NetworkMonitor
import com.braze.images.DefaultBrazeImageLoader
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.database.OfflineActionsDatabase
import com.briroria.tappingsolution.managers.OfflineRequestManager
import com.briroria.tappingsolution.managers.SettingsItemsProvider
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.network.interceptors.AuthInterceptor
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager
import serialization.CacheSerializer
import testsupport.LocalBackend
import testsupport.LocalFirebase
import testsupport.userManager
import javax.inject.Provider

/** Logging out (here set off by an HTTP 401 from the backend) clears the account and the local data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogoutUseCaseTest {
    /**
     * Records each path the backend receives, so the test can check that exactly one request was
     * made.
     */
    private val requests = mutableListOf<String>()

    // A backend whose session check refuses the token.
    private val server = LocalBackend { path ->
        requests += path
        // Every path gets the same 401 reply, whatever was asked.
        401 to """{"status":"error","message":"Invalid token"}"""
    }

    @After
    fun stopBackend() = server.stop()

    @Test
    fun unauthorizedReplyLogsOutAndClearsLocalData() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        LocalFirebase.start(context)
        FacebookSdk.setApplicationId("000000000000000")
        FacebookSdk.setClientToken("local")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        // A parent Job for all coroutines launched on scope, so the test can join its children
        // before asserting.
        val job = Job()
        val scope = CoroutineScope(Dispatchers.IO + job)
        val prefs = context.getSharedPreferences("com.briroria.tappingsolution", Context.MODE_PRIVATE)
        val offlineDb = Room.databaseBuilder(context, OfflineActionsDatabase::class.java, "offline_actions_database").build()
        val offlineRequests = OfflineRequestManager(offlineDb, FirebaseCrashlytics.getInstance(), scope)
        lateinit var logout: LogoutUseCase
        // AuthInterceptor is built before LogoutUseCase exists, because LogoutUseCase needs the
        // api that uses it. The Provider defers the lookup, and logout is assigned before any
        // request is made.
        val api = server.api(OkHttpClient.Builder().addInterceptor(AuthInterceptor(Provider { logout })).build())
        val preferences = UserPreferenceManager(prefs, CacheSerializer.gson)
        val userManager = userManager(api, preferences, scope)
        val braze = BrazeManager(context, DefaultBrazeImageLoader(context))
        // No framework Credential Manager on the device: the Google sign-out reaches the manifest's provider (the stand-in).
        ShadowServiceManager.setServiceAvailability("credential", false)
        org.robolectric.Shadows.shadowOf(context).grantPermissions(android.Manifest.permission.INTERNET)
        val store = RevenueCatManager(context, FacebookEventLogger(context), NetworkMonitor(context), AmplitudeTracker(context), AppsFlyerTracker(context), preferences, userManager)
        logout = LogoutUseCase(userManager, store, offlineRequests, SettingsItemsProvider(userManager, api, prefs), braze, LoginManager.getInstance(), CredentialHelper(context, 6), scope)

        // A signed-in user with a play queued while offline.
        userManager.updateCurrentUser(User().apply { userId = 7; userToken = "t-7"; userEmail = "a@b.example" }, syncOnly = true)
        offlineRequests.queueAddSessionPlay(1, 2, null, null, null, 60, true, MediaTypes.SESSION)
        // Joins the coroutines the sign-in and the queued play started on scope, so the asserts
        // below see their effects.
        job.children.forEach { it.join() }
        assertTrue(userManager.isUserLoaded())
        assertEquals(1, offlineDb.itemPlayActionDao.getAll().size)

        // This one call gets the 401; everything checked below follows from that reply passing
        // through AuthInterceptor.
        val reply = api.fetchRecommendedSessions(7, "t-7", "UTC")

        assertEquals(401, reply.code())
        assertEquals(listOf("/app/scripts/fetch-recommended-sessions.php"), requests)
        assertFalse(userManager.isUserLoaded())
        assertNull(userManager.tokenFlow.value)
        assertFalse(preferences.isUserLoggedIn())
        assertFalse(prefs.contains("CURRENT_USER"))
        assertEquals(0, offlineDb.itemPlayActionDao.getAll().size)
        // Closed here because the test built this database itself.
        offlineDb.close()
    }
}
