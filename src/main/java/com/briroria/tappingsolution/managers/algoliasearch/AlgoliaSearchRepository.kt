/*
 * Runs Algolia searches and reports click and conversion events tied to the latest search. The
 * search and insights clients are built lazily from the cached general info the first time they
 * are needed, then reused. search stores the query ID of the latest response. sendClickEvent
 * remembers the clicked object and its type, and pushes a click event for that query.
 * sendConversionEvent later checks the remembered object against candidate IDs and pushes a
 * conversion on the app coroutine scope, so a conversion only ever refers to the most recent
 * search and the most recent click.
 */
package com.briroria.tappingsolution.managers.algoliasearch

import android.util.Log
import logging.CrashLogger
import com.algolia.client.api.InsightsClient
import com.algolia.client.api.SearchClient
import com.algolia.client.configuration.ClientOptions
import com.algolia.client.configuration.Host
import com.algolia.client.model.insights.ClickEvent
import com.algolia.client.model.insights.ClickedObjectIDsAfterSearch
import com.algolia.client.model.insights.ConversionEvent
import com.algolia.client.model.insights.ConvertedObjectIDsAfterSearch
import com.algolia.client.model.insights.InsightsEvents
import com.algolia.client.model.search.SearchParamsObject
import com.algolia.client.model.search.SearchResponse
import com.algolia.client.transport.RequestOptions
import com.briroria.tappingsolution.BuildConfig
import com.briroria.tappingsolution.enums.SearchMethodEnum
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.meditations.search.domain.AlgoliaSearchModel
import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel
import com.briroria.tappingsolution.models.meditations.search.mappers.toAlgoliaHit
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.repositories.GeneralInfoRepository
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import coroutines.AppCoroutineScope
import kotlinx.coroutines.launch

/**
 * Analytics trackers receive search completions, the crash logger receives every caught failure,
 * and the coroutine scope runs conversions that are started from non-suspending code.
 */
class AlgoliaSearchRepository(
    private val generalInfoRepository: GeneralInfoRepository,
    private val firebaseCrashlytics: CrashLogger,
    private val userManager: UserManager2,
    private val amplitudeAnalyticsManager: AmplitudeTracker,
    private val brazeManager: BrazeManager,
    private val networkManager: NetworkMonitor,
    private val coroutineScope: AppCoroutineScope, // For the automatic conversion
) {
    /**
     * Stays null until registerForInsights finds cached general info; after that it is reused for
     * every click and conversion.
     */
    private var insightsClient: InsightsClient? = null
    private var searchClient: SearchClient? = null
    /**
     * Overwritten by each successful search; clicks and conversions need it to tie their events to
     * that search.
     */
    private var queryId: String? = null

    // Track clicked objectID and type for later conversion
    private var clickedObjectId: String = ""
    /**
     * The event name of the last click, reused as the conversion's event name; empty until the
     * first click.
     */
    private var lastClickedType: String = ""

    companion object {
        /**
         * Sent as rule contexts with every search request.
         */
        private val searchTags =
            listOf(
                "android",
                "mobile",
                "search_version_4",
                "app_version_4.14.0",
                "app_build_355",
                "search_screen",
            )
    }

    /**
     * The clients' options: Algolia's own hosts, or the hosts the system property "algolia.hosts"
     * names ("http://host:port", comma-separated), where search and insights are served here.
     */
    private fun clientOptions(): ClientOptions =
        ClientOptions(hosts = System.getProperty("algolia.hosts")?.split(',')?.map { url ->
            val uri = java.net.URI(url.trim())
            Host(url = uri.host, protocol = uri.scheme, port = uri.port.takeIf { it > 0 })
        })

    /** A click on a result as the search screen reports it: the result's kind, position and object. */
    suspend fun sendClickEvent(position: Int, model: SearchModel) =
        sendClickEvent(
            AlgoliaTypesClicked.of(model.type),
            position,
            (model as? SearchModel.MeditationSearchModel)?.objectID ?: model.id.toString(),
        )

    /**
     * Idempotent: once a client exists it is kept. If nothing is cached, the client stays null and
     * callers must handle that.
     */
    suspend fun registerForInsights() {
        if (insightsClient != null) return

        generalInfoRepository.getCached()?.let { generalInfoModel ->
            insightsClient =
                InsightsClient(
                    appId = generalInfoModel.searchAppId ?: "",
                    apiKey = generalInfoModel.searchApiKey ?: "",
                    options = clientOptions(),
                )
        }
    }

    /**
     * Same lazy, build-once rule as registerForInsights, but for the search client.
     */
    suspend fun registerForSearch() {
        if (searchClient != null) return

        generalInfoRepository.getCached()?.let { generalInfoModel ->
            searchClient =
                SearchClient(
                    appId = generalInfoModel.searchAppId ?: "",
                    apiKey = generalInfoModel.searchApiKey ?: "",
                    options = clientOptions(),
                )
        }
    }

    suspend fun search(
        query: String,
        searchMethodEnum: SearchMethodEnum,
    ): AlgoliaSearchModel? {
        // Offline, it returns null before building a client or sending anything.
        if (!networkManager.isNetworkAvailable()) return null

        val searchResult: SearchResponse =
            try {
                // Registering inside the try means a failure while building the client is also
                // caught and reported.
                registerForSearch()

                val requestOptions =
                    RequestOptions(
                        headers =
                            mapOf(
                                "X-Algolia-UserToken" to userManager.userIdFlow.value.toString(),
                            ),
                    )

                // Search options, filters, hits per page can all be set here
                searchClient?.searchSingleIndex(
                    indexName = "PROD_SEARCH_V4",
                    searchParams =
                        SearchParamsObject(
                            query = query,
                            hitsPerPage = 500,
                            clickAnalytics = true,
                            ruleContexts = searchTags,
                        ),
                    requestOptions = requestOptions,
                ) ?: run {
                    Log.e("AlgoliaSearchRepository", "Search index not initialized or null response")
                    return null
                }
            } catch (e: Throwable) {
                // Every failure is recorded and turned into a null result, so callers see no
                // difference between an error and "offline".
                firebaseCrashlytics.recordException(e)
                Log.e("AlgoliaSearchRepository", "Search Error", e)
                return null
            }

        // Stored for sendClickEvent and sendConversionEvent; it replaces the ID of any earlier
        // search.
        queryId = searchResult.queryID

        val hits =
            searchResult.hits.map {
                it.toAlgoliaHit()
            }

        val algoliaSearchModel =
            AlgoliaSearchModel(
                hits = hits,
                totalItems = searchResult.hits.size,
                query = searchResult.query,
            )

        // Analytics fire only after a successful search, never on the null-return paths.
        amplitudeAnalyticsManager.trackSearchCompleted(
            algoliaSearchModel.query,
            algoliaSearchModel.totalItems,
            searchMethodEnum,
        )

        brazeManager.logSearchClicked(false)

        return algoliaSearchModel
    }

    // Store click event details
    suspend fun sendClickEvent(
        clicked: AlgoliaTypesClicked,
        position: Int,
        objectId: String,
    ) {
        // The click is remembered before any check, so a later conversion can match it even when
        // this click event is not pushed.
        try {
            // Store for later conversion
            clickedObjectId = objectId
            lastClickedType = clicked.value

            registerForInsights()
            val token = userManager.tokenFlow.value
            val currentQueryId = queryId
            val client = insightsClient

            // A missing query ID, user token or insights client skips the push, with no error
            // recorded.
            if (currentQueryId == null || token == null || client == null) {
                Log.w("AlgoliaSearchRepository", "Click event NOT sent: queryID is null (no search performed yet)")
                return
            }

            val clickEvent =
                ClickedObjectIDsAfterSearch(
                    eventName = clicked.value,
                    eventType = ClickEvent.Click,
                    index = "PROD_SEARCH_V4",
                    objectIDs = listOf(objectId),
                    positions = listOf(position + 1),
                    queryID = currentQueryId,
                    userToken = token,
                )
            val insightsEvents = InsightsEvents(events = listOf(clickEvent))
            client.pushEvents(insightsEvents)
        } catch (e: Throwable) {
            // Failures are logged and recorded but not rethrown, so a click never breaks the
            // caller.
            Log.e("AlgoliaSearchRepository", "Click event failed", e)
            firebaseCrashlytics.recordException(e)
        }
    }

    // Sends a conversion when the last clicked objectID is among the given IDs
    fun sendConversionEvent(possibleObjectIDs: List<String>) {
        // Copies the shared state before launching, so a search or click that happens later cannot
        // change what this conversion sends.
        val clickedId = clickedObjectId
        val currentQueryId = queryId
        val clickedType = lastClickedType

        // Check if clicked ID exists in the possible IDs list (you pass it from caller)
        val matchingId = possibleObjectIDs.firstOrNull { it == clickedId }

        possibleObjectIDs.toString()

        // A null or empty query ID, or no candidate equal to the last clicked ID, means no
        // conversion is sent.
        if (currentQueryId.isNullOrEmpty() || matchingId == null) {
            if (currentQueryId.isNullOrEmpty()) {
                Log.w("AlgoliaSearchRepository", "❌ Conversion NOT sent: queryID is null/empty (no search performed)")
            } else if (matchingId == null) {
                Log.w(
                    "AlgoliaSearchRepository",
                    "❌ Conversion NOT sent: No matching objectID found between clicked='$clickedId' and possible=$possibleObjectIDs",
                )
            } else {
                Log.w("AlgoliaSearchRepository", "❌ Conversion NOT sent: Unknown reason")
            }
            return
        }

        // Launching on the app scope lets callers use this method without suspending; the actual
        // push happens asynchronously.
        coroutineScope.launch {
            sendConversion(matchingId, currentQueryId, clickedType)
        }
    }

    private suspend fun sendConversion(
        matchingId: String,
        currentQueryId: String,
        clicked: String,
    ) {
        try {
            // The token is checked before registering, so a missing user never builds a client.
            val token = userManager.tokenFlow.value

            if (token == null) {
                Log.w("AlgoliaSearchRepository", "❌ Conversion NOT sent: User token is null")
                return
            }

            // Builds the insights client here if no click ever did.
            registerForInsights()
            val client = insightsClient

            if (client == null) {
                Log.w("AlgoliaSearchRepository", "❌ Conversion NOT sent: Insights client not registered")
                return
            }

            // clicked: The type at which a previous click event occurred

            val conversionEvent =
                ConvertedObjectIDsAfterSearch(
                    eventName = clicked,
                    eventType = ConversionEvent.Conversion,
                    index = "PROD_SEARCH_V4",
                    objectIDs = listOf(matchingId),
                    queryID = currentQueryId,
                    userToken = token,
                )

            val insightsEvents = InsightsEvents(events = listOf(conversionEvent))
            // Sends the conversion tied to the search that led to the click, using the snapshotted
            // query ID.
            client.pushEvents(insightsEvents)

            // The success log appears in debug builds only.
            if (BuildConfig.DEBUG) {
                Log.d(
                    "AlgoliaSearchRepository",
                    "✅ Conversion SUCCESS sent: type=$clicked, objectID=$matchingId, queryID=$currentQueryId",
                )
            }
        } catch (e: Throwable) {
            // A failed conversion is logged as a warning rather than an error, then recorded
            // below.
            Log.w(
                "AlgoliaSearchRepository",
                "⚠️ Conversion failed (non-critical): ${e.javaClass.simpleName} - ${e.message}",
            )

            // Still log but as warning level
            if (BuildConfig.DEBUG) {
                Log.w("AlgoliaSearchRepository", "Conversion details: type=$clicked, objectID=$matchingId, queryID=$currentQueryId")
            }

            // Recorded in every build, whatever the log level above.
            firebaseCrashlytics.recordException(e)
        }
    }
}
