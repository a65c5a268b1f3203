/*
 * Records the current user's plays, challenge completions and favorites, and fetches their
 * searches, sessions, progress, favorites and library from the tapping API. Every method reads the
 * user id and token from the user manager's flows at the moment it is called. The write methods
 * check the network first: offline, they queue the change with the offline request manager
 * (favorites also update the local database); online, they call the API. Most reads wrap the call
 * in runCatching, log failures and return null, an empty list, false or Resource.error. A shared
 * IO scope runs the callback-style requests and, from construction on, collects network
 * availability changes.
 */
package com.briroria.tappingsolution.repositories

import app.json.Resource
import android.util.Log
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.database.DownloadsDatabase
import com.briroria.tappingsolution.database.UpdateMediaFavoriteAction
import com.briroria.tappingsolution.managers.OfflineRequestManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl
import com.briroria.tappingsolution.models.meditations.ListResponse
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.search.mappers.toDomain
import com.briroria.tappingsolution.models.meditations.search.domain.SuggestedSearch
import com.briroria.tappingsolution.models.meditations.search.RecentSearches
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.LibraryContent
import com.briroria.tappingsolution.models.tapping.filterSupported
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.managers.meditations.MeditationCallback
import callbacks.enqueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callbacks.BooleanCallback
import app.analytics.BrazeManager
import java.util.TimeZone

/**
 * Handles User Progress, Sessions, and Favorites for the current user
 */
class SessionRepository(
    internal val service: TappingApi,
    internal val userManager: UserManager2,
    internal val offlineManager: OfflineRequestManager,
    private val networkManager: NetworkMonitor,
    private val brazeManager: BrazeManager,
    private val database: DownloadsDatabase,
    internal val downloadManager: DownloadManagerImpl,
) {

    /**
     * Shared by fetchSession, search, deleteRecentSearch, getUserProgressAsync and the network
     * collector. The SupervisorJob means a child that fails does not cancel the other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // Starts as soon as the repository is constructed. Every value emitted by
        // observeNetworkAvailability goes to an OfflineQueueCollector that holds this repository.
        scope.launch { networkManager.observeNetworkAvailability().collect(OfflineQueueCollector(this@SessionRepository)) }
    }

    private fun logError(throwable: Throwable) {
        // The read methods log their failures here under TAG. toggleMediaFavorite logs its own
        // failures with a different message.
        Log.e(Companion.TAG, "Error", throwable)
    }

    /**
     * A quick tap played to its end, recorded as a completed play of its whole length (written
     * from VideoPlayerViewModel.completeSession).
     */
    suspend fun completeQuickTap(quickTap: com.briroria.tappingsolution.models.quicktaps.QuickTap): Boolean = addItemPlay(
        userProgressID = quickTap.id,
        sessionID = quickTap.parentCategory?.categoryId ?: 0,
        shortTracking = quickTap.parentSubCategory?.subcategoryId,
        tappingLengthID = quickTap.durationSec,
        markAsCompleted = true,
        mediaType = MediaTypes.QUICK_TAP,
        playDateInSeconds = System.currentTimeMillis() / 1000,
    )

    /**
     * Update session as markAsCompleted
     */
    suspend fun addItemPlay(
        userProgressID: Int,
        sessionID: Int,
        shortTracking: Int? = null,
        twentyThreeMinuteTracking: Int? = null,
        threeMinuteTracking: Int? = null,
        tappingLengthID: Int,
        markAsCompleted: Boolean,
        mediaType: MediaTypes,
        playDateInSeconds: Long
    ): Boolean {
        // Challenge sessions are reported as plain sessions, both to the offline queue and to the
        // API. For example, CHALLENGE_SESSION becomes SESSION, while QUICK_TAP passes through
        // unchanged.
        val type = if (mediaType == MediaTypes.CHALLENGE_SESSION) MediaTypes.SESSION else mediaType
        // Add to offline storage if there is no Internet connection
        if (!networkManager.isNetworkAvailable()) {
            // The parameters are renamed here: userProgressID becomes mediaId, sessionID becomes
            // categoryId, shortTracking becomes subCategoryId, twentyThreeMinuteTracking becomes
            // startStress, threeMinuteTracking becomes endStress, and tappingLengthID becomes
            // secondsMeditated.
            offlineManager.queueAddSessionPlay(
                mediaId = userProgressID,
                categoryId = sessionID,
                subCategoryId = shortTracking,
                startStress = twentyThreeMinuteTracking,
                endStress = threeMinuteTracking,
                secondsMeditated = tappingLengthID,
                sessionCompleted = markAsCompleted,
                mediaType = type,
            )
            // Returns false even though the play was queued, so a caller cannot tell a queued play
            // from a failed one by this result.
            return false
        }
        return withContext(Dispatchers.IO) {
            // A null token becomes an empty string here, whereas the other methods pass the token
            // value through as it is. The result of addItemPlayRequest is returned unchanged.
            return@withContext addItemPlayRequest(
                secondsMeditated = tappingLengthID,
                service = service,
                userToken = userManager.tokenFlow.value.orEmpty(),
                userId = userManager.userIdFlow.value,
                mediaId = userProgressID,
                categoryId = sessionID,
                subCategoryId = shortTracking,
                startStress = twentyThreeMinuteTracking,
                endStress = threeMinuteTracking,
                sessionCompleted = markAsCompleted,
                type = type,
                timestamp = playDateInSeconds,
            )
        }
    }

    /**
     * Callback-based completion of a challenge session. This method does not go through
     * addItemPlay.
     */
    fun reportItemPlay(
        userProgressID: Int,
        sessionID: Int,
        callback: BooleanCallback,
        tappingLengthID: Int,
    ) {
        // When offline, the completion is queued and the callback gets false at once, on the
        // caller's thread.
        if (!networkManager.isNetworkAvailable()) {
            offlineManager.queueChallengeCompleted(userProgressID, sessionID, tappingLengthID)
            callback.onSuccess(false)
            return
        }

        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value

        val call = service.completeChallengeSession(
            userID, token, userProgressID, sessionID, tappingLengthID
        )
        // The request runs asynchronously through enqueue, and the outcome reaches the caller
        // through MeditationCallback.
        call?.enqueue(MeditationCallback(1, callback))
    }

    /**
     * Clears all recent searches of the current user
     */
    suspend fun sync() {
        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value

        // Nothing here catches errors, so a failure propagates to the caller, unlike the read
        // methods below.
        service.clearAllRecentSearches(userID, token)
    }

    fun fetchSession(sessionID: Int, callback: BooleanCallback) {
        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        // The id and token are read on the calling thread before the launch, so the request uses
        // the values current at call time. fetchSessionRequest reports the result through the
        // callback.
        scope.launch {
            fetchSessionRequest(
                sessionID,
                userID,
                token,
                callback
            )
        }
    }

    /** The user's recent searches (fetch-recent-searches); a failed call gives an empty list. */
    suspend fun fetchRecentSearches(): List<RecentSearches> =
        runCatching {
            // A response with null objects gives an empty list, and so does any exception.
            service.fetchRecentSearches(userManager.userIdFlow.value, userManager.tokenFlow.value).objects.orEmpty()
        }.onFailure { logError(it) }.getOrDefault(emptyList())

    /** Records a search as a recent search (add-recent-search), then runs the callback. */
    fun search(searchText: String, callback: () -> Unit) {
        // The call is built on the caller's thread but executed on the IO scope.
        val call = service.addRecentSearch(userManager.userIdFlow.value, userManager.tokenFlow.value, searchText)
        scope.launch {
            // If the call is null or fails, the callback still runs afterwards, on an IO thread
            // rather than the caller's thread.
            runCatching { call?.execute() }.onFailure { logError(it) }
            callback()
        }
    }

    /** Removes one recent search (delete-recent-search), then runs the callback. */
    fun deleteRecentSearch(recentSearchId: String?, callback: () -> Unit) {
        // A null recentSearchId is passed to the API as it is.
        val call = service.deleteRecentSearch(userManager.userIdFlow.value, userManager.tokenFlow.value, recentSearchId)
        scope.launch {
            runCatching { call?.execute() }.onFailure { logError(it) }
            callback()
        }
    }

    suspend fun fetchSuggestedSearches(): SuggestedSearch? {
        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        return runCatching {
            val response = service.fetchSuggestedSearches(
                userId = userID,
                userToken = token,
            )
            // The result is null when the response is null or the call fails. Otherwise the
            // mapping is given whether onboarding is complete.
            response?.toDomain(userManager.isOnboardingComplete())
        }.onFailure { logError(it) }.getOrNull()
    }

    suspend fun getProgressSummary(): Any? {
        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        // Returns whatever getUserProgressRequest produces, computed on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            getUserProgressRequest(token, userID)
        }
    }

    /**
     * Gets the favorites
     */
    suspend fun getFavorites(): Any {
        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        return withContext(Dispatchers.IO) {
            // The repository itself is passed in, so the request helper can use its service and
            // managers.
            return@withContext getFavoritesRequest(this@SessionRepository, token, userID)
        }
    }

    /**
     * Gets the library content
     */
    suspend fun getLibraryContent(): LibraryContent? {
        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        return runCatching {
            val response = service.fetchLibrary(
                userToken = token,
                userId = userID,
                isQuickTap = 0
            )
            // Null both when the response is null and when the call throws.
            response?.body()
        }.onFailure { logError(it) }.getOrNull()
    }

    /**
     * The popular searches (fetch-top-searches) in their sort order; a failed call is an error.
     */
    suspend fun getPopularSearches(): Resource<List<String>> {
        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        return runCatching {
            val searches = service.fetchTopSearches(userID, token).objects.orEmpty()
            // sortedBy is stable and treats a null sortOrder as 0. For example, orders 2, null and
            // 1 sort as null, 1, 2. Entries with a null value are dropped after sorting.
            Resource.success(searches.sortedBy { it.sortOrder ?: 0 }.mapNotNull { it.value })
        }.onFailure { logError(it) }.getOrElse { Resource.error(it.message.orEmpty()) }
    }

    /**
     * Gets the popular sessions
     */
    suspend fun getPopularSessions(): ListResponse<Session>? {
        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        return runCatching {
            val response = service.fetchPopularSessions(
                userID,
                token,
                TimeZone.getDefault().id
            )
            response?.body()
        }.onFailure { logError(it) }.getOrNull()
    }

    /**
     * Gets the recent sessions
     */
    suspend fun getRecentSessions(): List<TappingMedia>? {
        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        return runCatching {
            val response = service.fetchRecents(token, userID)
            // A null response or null objects gives an empty list, but an exception gives null, so
            // callers can tell a failure from an empty result.
            response?.objects?.filterSupported() ?: emptyList()
        }.onFailure { logError(it) }.getOrNull()
    }

    /**
     * Gets the recommended sessions
     */
    suspend fun getRecommendedSessions(): List<Session> {
        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        return runCatching {
            val response = service.fetchRecommendedSessions(
                userId = userID,
                userToken = token,
                timezone = TimeZone.getDefault().id
            )
            val list = response?.body()
            // Unlike getRecentSessions, both a failure and an empty response give an empty list.
            list?.objects ?: emptyList()
        }.onFailure { logError(it) }.getOrDefault(emptyList())
    }

    /**
     * Gets the user progress
     */
    fun getUserProgressAsync(): Deferred<Any?> {
        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        // Runs on the shared scope. Any exception is delivered when the Deferred is awaited, and
        // thanks to the SupervisorJob it does not cancel other work on the scope.
        return scope.async {
            getUserProgressRequest(
                token,
                userID
            )
        }
    }

    suspend fun toggleMediaFavorite(
        mediaID: Int,
        type: MediaTypes,
        isFavorite: Boolean
    ): Boolean {
        val userID = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value

        // Offline, the change is applied to the local database at once and queued for the server,
        // so the UI reflects it before the server does.
        if (!networkManager.isNetworkAvailable()) {
            val action = UpdateMediaFavoriteAction(
                mediaType = type.value,
                userId = userID,
                mediaId = mediaID,
                isFavorite = isFavorite
            )

            // The tapping media table is updated for every media type. Only the second update
            // depends on the type.
            database.tappingMediaDao().updateFavorite(action)
            // Sessions use the sessionDao, other media the subcategoryDao to update the favorites flag.
            when (type) {
                MediaTypes.SESSION -> database.sessionDao().updateFavorite(userID, mediaID, isFavorite)
                else -> database.subcategoryDao().updateFavorite(userID, mediaID, isFavorite)
            }
            offlineManager.queueToggleFavorites(
                type,
                mediaID,
                isFavorite
            )
            // True here means the change was applied locally and queued, not that the server
            // confirmed it.
            return true
        }

        return runCatching {
            val response = service.updateFavorite(
                token,
                userId = userID,
                itemType = type.value,
                itemId = mediaID,
                isFavorite = isFavorite
            )
            val status = response?.body()?.status
            // The local database changes only when the server status is exactly "success". Any
            // other status leaves it unchanged and makes the method return false.
            if (status == "success") {
                val action = UpdateMediaFavoriteAction(
                    mediaType = type.value,
                    userId = userID,
                    mediaId = mediaID,
                    isFavorite = isFavorite
                )
                database.tappingMediaDao().updateFavorite(action)
                when (type) {
                    MediaTypes.SESSION -> database.sessionDao().updateFavorite(userID, mediaID, isFavorite)
                    else -> database.subcategoryDao().updateFavorite(userID, mediaID, isFavorite)
                }
            }
            status == "success"
        }.onFailure { Log.e(Companion.TAG, "ToggleMediaFavorite", it) }.getOrDefault(false)
    }

    companion object {
        private const val TAG: String = "SessionRepository"
    }
}
