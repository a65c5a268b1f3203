package com.briroria.tappingsolution.managers

import android.content.Context
import android.os.Looper
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.network.UserPreferenceHolder
import com.briroria.tappingsolution.screens.health.GoogleHealthConnectManager
import com.briroria.tappingsolution.usecases.googlehealth.IsHealthConnectedUseCase
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.sun.net.httpserver.HttpServer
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import serialization.CacheSerializer
import java.net.InetSocketAddress
import java.util.Collections

/** Google sign-in (UserLoginCallback kind 2): the account is kept with its Google OAuth id as its email, and the app open is recorded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoogleSignInTest {
    private lateinit var server: HttpServer
    private val calls = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun startBackend() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.substringAfterLast('/')
            calls.add(path)
            val body = if (path == "google-oauth-login.php")
                """{"status":"success","user_id":4,"user_email":"ann@example.com","user_google_oauth_id":"g-123","user_token":"tok-4"}"""
            else """{"status":"success"}"""
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
    }

    @After
    fun stopBackend() = server.stop(0)

    @Test
    fun googleAccountIsKeptUnderItsOauthId() {
        val context = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/app/scripts/")
            .addConverterFactory(GsonConverterFactory.create(CacheSerializer.gson)).build().create(TappingApi::class.java)
        val preferences = UserPreferenceManager(context.getSharedPreferences("app", Context.MODE_PRIVATE), CacheSerializer.gson)
        val userManager = UserManager2(api, api, preferences, UserPreferenceHolder(preferences), null, null, null,
            IsHealthConnectedUseCase(GoogleHealthConnectManager(context)), CoroutineScope(Dispatchers.IO))
        val credential = GoogleIdTokenCredential.Builder().setId("ann@example.com").setIdToken("id-token").build()
        var outcome: Any? = null
        userManager.loginWithGoogle(credential, object : UserCallback {
            override fun onSuccess(user: User) { outcome = user }
            override fun onError(error: Throwable) { outcome = error }
        })
        val deadline = System.currentTimeMillis() + 5000
        while ((outcome == null || "add-user-app-open.php" !in calls) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("g-123", (outcome as User).userEmail)
        assertEquals("g-123", userManager.getCurrentUser()?.userEmail)
        assertEquals("google-oauth-login.php", calls.first())
        assertTrue("add-user-app-open.php" in calls)
    }
}
