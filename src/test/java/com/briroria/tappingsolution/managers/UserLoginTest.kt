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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.net.URLDecoder
import java.util.Collections

/**
 * Email sign-in: the account the backend returns is kept with its token; a refused sign-in keeps nothing.
 * Google sign-in (UserLoginCallback kind 2) keeps the account under its Google OAuth id as its email.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserLoginTest {
    private lateinit var server: HttpServer
    private val calls = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun startBackend() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split("&")
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            calls.add(exchange.requestURI.path.substringAfterLast('/'))
            val body = when {
                exchange.requestURI.path.endsWith("fetch-user-profile.php") ->
                    """{"status":"success","user_id":9,"user_email":"a@b.example","user_token":"tok-9"}"""
                exchange.requestURI.path.endsWith("google-oauth-login.php") ->
                    """{"status":"success","user_id":4,"user_email":"ann@example.com","user_google_oauth_id":"g-123","user_token":"tok-4"}"""
                !exchange.requestURI.path.endsWith("user-login.php") -> """{"status":"success"}"""
                form["password"] == "right" -> """{"status":"success","user_id":9,"user_email":"${form["email"]}","user_token":"tok-9"}"""
                else -> """{"status":"error","message":"Wrong email or password"}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopBackend() = server.stop(0)

    private fun login(password: String) = signIn { login("a@b.example", password, it) }

    private fun signIn(call: UserManager2.(UserCallback) -> Unit): Pair<UserManager2, Any?> {
        val context = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/app/scripts/")
            .addConverterFactory(GsonConverterFactory.create(CacheSerializer.gson)).build().create(TappingApi::class.java)
        val preferences = UserPreferenceManager(context.getSharedPreferences("app", Context.MODE_PRIVATE), CacheSerializer.gson)
        val userManager = UserManager2(api, api, preferences, UserPreferenceHolder(preferences), null, null, null,
            IsHealthConnectedUseCase(GoogleHealthConnectManager(context)), CoroutineScope(Dispatchers.IO))
        var outcome: Any? = null
        userManager.call(object : UserCallback {
            override fun onSuccess(user: User) { outcome = user }
            override fun onError(error: Throwable) { outcome = error }
        })
        val deadline = System.currentTimeMillis() + 5000
        // A sign-in ends with the app open being recorded.
        while ((outcome == null || outcome is User && "add-user-app-open.php" !in calls) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return userManager to outcome
    }

    @Test
    fun signedInUserIsKept() {
        val (userManager, outcome) = login("right")
        assertEquals(9, (outcome as User).userId)
        assertEquals("tok-9", userManager.tokenFlow.value)
        assertEquals("a@b.example", userManager.getCurrentUser()?.userEmail)
    }

    @Test
    fun refusedSignInKeepsNothing() {
        val (userManager, outcome) = login("wrong")
        assertEquals("Wrong email or password", (outcome as Error).message)
        assertFalse(userManager.isUserLoaded())
        assertNull(userManager.tokenFlow.value)
    }

    @Test
    fun googleAccountIsKeptUnderItsOauthId() {
        val credential = GoogleIdTokenCredential.Builder().setId("ann@example.com").setIdToken("id-token").build()
        val (userManager, outcome) = signIn { loginWithGoogle(credential, it) }
        assertEquals("g-123", (outcome as User).userEmail)
        assertEquals("g-123", userManager.getCurrentUser()?.userEmail)
        assertEquals("google-oauth-login.php", calls.first())
        assertTrue("add-user-app-open.php" in calls)
    }
}
