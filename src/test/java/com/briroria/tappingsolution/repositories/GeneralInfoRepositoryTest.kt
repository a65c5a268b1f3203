package com.briroria.tappingsolution.repositories

import android.content.Context
import com.briroria.tappingsolution.datasource.local.GeneralInfoPreferences
import com.briroria.tappingsolution.models.Cacheable
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import serialization.CacheSerializer
import java.net.InetSocketAddress

/** The general info is served from the 30-minute cache, refetched once it is older, and a failed fetch gives nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GeneralInfoRepositoryTest {
    private lateinit var server: HttpServer
    private var status = 200
    private var calls = 0

    @Before
    fun startBackend() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            calls++
            val body = """{"status":"success","support_url":"https://support.example/fresh"}""".toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopBackend() = server.stop(0)

    private fun repository(): Pair<GeneralInfoRepositoryImpl, GeneralInfoPreferences> {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("general_info", Context.MODE_PRIVATE)
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/app/scripts/")
            .addConverterFactory(GsonConverterFactory.create(CacheSerializer.gson)).build().create(TappingApi::class.java)
        val preferences = GeneralInfoPreferences(prefs)
        return GeneralInfoRepositoryImpl(api, preferences, CoroutineScope(Dispatchers.IO)) to preferences
    }

    @Test
    fun freshCacheIsUsedAndStaleCacheIsRefetched() = runBlocking {
        val (repository, preferences) = repository()
        preferences.saveCacheable(Cacheable(GeneralInfo(supportUrl = "https://support.example/cached")))
        assertEquals("https://support.example/cached", repository.getCachedOrFetch(false)?.supportUrl)
        assertEquals(0, calls)

        val thirtyOneMinutesAgo = System.currentTimeMillis() - 31 * 60 * 1000L
        preferences.saveCacheable(Cacheable(GeneralInfo(supportUrl = "https://support.example/cached"), thirtyOneMinutesAgo))
        assertEquals("https://support.example/fresh", repository.getCachedOrFetch(false)?.supportUrl)
        assertEquals(1, calls)
        // The fetched value is cached again for the next read.
        assertEquals("https://support.example/fresh", preferences.getGeneralInfo()?.supportUrl)
    }

    @Test
    fun failedFetchGivesNoGeneralInfo() = runBlocking {
        status = 500
        val (repository, _) = repository()
        assertNull(repository.getCachedOrFetch(true))
        try {
            FetchGeneralInfoDataUseCase(repository).invoke(true)
            fail("a failed fetch must not give general info")
        } catch (e: Exception) {
            assertEquals("General Info is null", e.message)
        }
    }
}
