/*
 * Exercises search against BackendServer. The init block creates an account and logs it in through
 * the graph's UserManager2, so every test starts with a user id and token in place. One test
 * searches through AlgoliaSearchRepository and checks hit titles, kinds and ids, plus the one
 * click event the backend keeps. Another maps a hand-built hit of an unknown object_type without
 * any network. The last two read the suggested-searches answer over plain HTTP and use
 * SessionRepository's suggested, popular and recent searches.
 */
package com.briroria.tappingsolution.screens.search

import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.enums.SearchMethodEnum
import com.briroria.tappingsolution.managers.UserCallback
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType
import com.briroria.tappingsolution.models.meditations.search.SuggestedSearch
import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel
import com.briroria.tappingsolution.models.meditations.search.mappers.toAlgoliaHit
import com.algolia.client.model.search.Hit
import kotlinx.serialization.json.JsonPrimitive
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.repositories.SessionRepository
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import serialization.CacheSerializer
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.online

/**
 * Search through the DI graph's AlgoliaSearchRepository on the real Algolia client, its hosts
 * pointed at the stand-in (app id and key from the general info): the hits come back mapped to
 * their kinds, and a click on one reaches the insights events with the search's query id.
 */
@RunWith(AppRunner::class)
class AlgoliaSearchTest {
    private val backend = BackendServer.startForApp()
    /**
     * A getter, so the application is looked up each time it is read.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApp

    init {
        // nanoTime keeps the address distinct for each test instance that creates an account.
        val email = "sam${System.nanoTime()}@search.example"
        backend.store.createUser("Sam", email, "secret1", "UTC", false)
        val users = app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2
        var done = false
        // Both callbacks set done, so an error also ends the callback wait. The token check below
        // keeps the wait going until a login has actually stored a token.
        users.login(email, "secret1", object : UserCallback {
            override fun onSuccess(user: User) { done = true }
            override fun onError(error: Throwable) { done = true }
        })
        idleMainUntil { done && users.tokenFlow.value != null }
    }

    @Test
    fun searchFindsCatalogItemsAndSendsClicks() = runBlocking {
        online()
        // Cast to the concrete class, because search and sendClickEvent are called on it here.
        val repository = app.componentManager().generatedComponent().algoliaSearchRepositoryProvider.get() as AlgoliaSearchRepository
        val calm = repository.search("calm", SearchMethodEnum.MANUAL)!!
        // List equality, so both the order of the hits and each hit's kind must match.
        assertEquals(listOf("Evening Calm" to AlgoliaObjectType.QUICK_TAP_SESSION, "7-Day Calm" to AlgoliaObjectType.CHALLENGE),
            calm.hits.map { it.title to it.objectType })
        // A query with no matches still returns a result, with zero total items, not null.
        assertEquals(0, repository.search("no such words", SearchMethodEnum.MANUAL)!!.totalItems)

        // single() fails unless this suggested query returns exactly one hit.
        val sleep = repository.search("deep sleep", SearchMethodEnum.SUGGESTED)!!.hits.single()
        assertEquals(listOf(105, true, "900"), listOf(sleep.id, sleep.hasPremiumContents, sleep.objectDetails))
        // The click is sent for position 0 with a model built from the hit's own objectID and
        // title.
        repository.sendClickEvent(0, SearchModel.MeditationSearchModel(sleep.objectID!!, "", "", sleep.title!!, 105, true, "", type = AlgoliaObjectType.SESSION))
        // single() also proves the click produced exactly one stored insights event.
        val click = backend.store.insightsEvents.single()
        assertEquals(listOf("Session Clicked", "click", "PROD_SEARCH_V4", listOf("session_105")),
            listOf(click["eventName"], click["eventType"], click["index"], click["objectIDs"]))
    }

    /** A hit of a kind the app does not know (the index's newer object_type) maps to UNKNOWN; its fields are still read. */
    @Test
    fun aHitOfAnUnknownKindMapsToUnknown() {
        // The hit is built in memory, with its fields as JSON primitives in additionalProperties,
        // the way the client would carry them.
        val hit = Hit(objectID = "podcast_9", additionalProperties = mapOf(
            "object_id" to JsonPrimitive(9), "object_type" to JsonPrimitive("PODCAST"), "title" to JsonPrimitive("Calm Talk")))
        val mapped = hit.toAlgoliaHit()
        assertEquals(listOf<Any?>(9, "Calm Talk", AlgoliaObjectType.UNKNOWN), listOf(mapped.id, mapped.title, mapped.objectType))
    }

    /** The backend's suggested-search answer reads into SuggestedSearch with each hit's kind and ids. */
    @Test
    fun suggestedSearchResponseReadsEachHit() {
        val users = app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2
        // The form carries the current user id and token. tokenFlow must already hold a token from
        // the login in init, or !! fails.
        val form = FormBody.Builder().add("requesting_user_id", "${users.userIdFlow.value}").add("user_token", users.tokenFlow.value!!).build()
        // Posts straight to the backend's endpoint with a bare OkHttpClient, outside the app's API
        // layer, so only the parsing below is under test.
        val text = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "fetch-suggested-searches.php").post(form).build()).execute().body!!.string()
        // Parsed with the app's CacheSerializer Gson instance, then the first object is read.
        val hit = CacheSerializer.gson.fromJson(text, SuggestedSearch::class.java).objects[0]
        assertEquals(listOf<Any?>("session_103", 103, AlgoliaObjectType.SESSION, "Session"), listOf(hit.objectID, hit.id, hit.objectType, hit.subHeader))
    }

    /** The backend's search lists: suggested items as search models, top searches by use, recent searches cleared. */
    @Test
    fun suggestedTopAndRecentSearches() = runBlocking {
        val component = app.componentManager().generatedComponent()
        val repository = component.repositoryProvider.get() as SessionRepository
        // Each item is cast to MeditationSearchModel, so any other kind of search model fails the
        // test with a ClassCastException.
        val suggested = repository.fetchSuggestedSearches()!!.suggestedSearches.map { it as SearchModel.MeditationSearchModel }
        assertEquals(listOf("Quick Stress Relief", "3-Day Sleep Reset", "Morning Energy"), suggested.map { it.title })
        assertEquals(listOf(true, false, false), suggested.map { it.isPremium })
        // The subtext joins the guide name and the duration with a bullet.
        assertEquals("Guide Two \u2022 10 min", suggested[0].subtext)

        // Here the graph's roomProvider yields the TappingApi used for the raw recent-search
        // calls.
        val api = component.roomProvider.get() as TappingApi
        val users = component.userManagerProvider.get() as UserManager2
        listOf("calm", "Calm", "stress").forEach { api.addRecentSearch(users.userIdFlow.value, users.tokenFlow.value, it)!!.execute() }
        // A term of only a space is rejected with HTTP 400 and is not stored.
        assertEquals(400, api.addRecentSearch(users.userIdFlow.value, users.tokenFlow.value, " ")!!.execute().code())
        val top = repository.getPopularSearches().data
        assertEquals(listOf("stress", "calm", "sleep", "anxiety"), top)
        // Three terms were added but only two are stored, so "calm" and "Calm" are kept as one.
        assertEquals(2, backend.store.recentSearchesOf(users.userIdFlow.value).size)
        // After sync the backend holds no recent searches for the user.
        repository.sync()
        assertEquals(0, backend.store.recentSearchesOf(users.userIdFlow.value).size)
    }
}
