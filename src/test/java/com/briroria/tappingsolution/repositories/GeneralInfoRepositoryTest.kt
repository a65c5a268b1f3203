package com.briroria.tappingsolution.repositories

import android.content.Context
import com.briroria.tappingsolution.datasource.local.GeneralInfoPreferences
import com.briroria.tappingsolution.models.Cacheable
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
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
import testsupport.ReplyServer

/** The general info is served from the 30-minute cache, refetched once it is older, and a failed fetch gives nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GeneralInfoRepositoryTest {
    private lateinit var backend: ReplyServer
    private var status = 200
    private var calls = 0

    @Before
    fun startBackend() {
        backend = ReplyServer {
            calls++
            status to """{"status":"success","support_url":"https://support.example/fresh"}"""
        }
    }

    @After
    fun stopBackend() = backend.stop()

    private fun repository(): Pair<GeneralInfoRepositoryImpl, GeneralInfoPreferences> {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("general_info", Context.MODE_PRIVATE)
        val api = backend.api()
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
