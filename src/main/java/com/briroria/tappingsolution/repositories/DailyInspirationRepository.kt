/*
 * getDailyInspirations builds a cold flow. It loads a list from the API when forceReload is set
 * and from the database otherwise, rewrites the database with any non-empty list, and then
 * re-emits that success while watching network availability. Completion and favourite updates go
 * straight to the API when the network monitor reports a connection. Completions made offline are
 * queued with the offline request manager, while offline favourite changes are dropped. The user
 * id and token are read from the user manager's flows each time a request is made.
 */
package com.briroria.tappingsolution.repositories

import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.database.DailyInspirationDao
import com.briroria.tappingsolution.database.DailyInspirationDescriptionDao
import com.briroria.tappingsolution.managers.OfflineRequestManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspirationsList
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.network.utils.Status
import logging.CrashLogger
import app.meditation.session.DailyInspirationListHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import app.mappers.toAuthorEntity
import app.json.Resource

/**
 * Reads daily inspirations from the local database or the remote API, keeps the local
 * copy up to date and reports completed daily inspirations.
 */
class DailyInspirationRepository(
    private val localDataSource: DailyInspirationDao,
    private val authenticatedService: TappingApi?,
    private val localDataSourceDescription: DailyInspirationDescriptionDao,
    private val offlineManager: OfflineRequestManager,
    private val networkManager: NetworkMonitor,
    private val userManager: UserManager2
) {
    init {
        getDailyInspirations()
    }

    /**
     * Emits LOADING first, then ERROR or SUCCESS. With forceReload=true, three items returned and
     * network states true then false, the output is LOADING, SUCCESS, ERROR. A database load keeps
     * repeating SUCCESS whatever the network does. Nothing runs until the flow is collected.
     */
    fun getDailyInspirations(
        retryCount: Int = 0,
        forceReload: Boolean = false
    ): Flow<Resource<DailyInspirationsList>> {
        return flow {
            val resource: Resource<DailyInspirationsList> = when {
                forceReload -> {
                    // If the service is null, requireNotNull throws inside runCatching, so the
                    // caller gets the generic network error instead of a crash.
                    runCatching {
                        requireNotNull(authenticatedService).fetchAllDailyReflections(userManager.userIdFlow.value, userManager.tokenFlow.value)
                    }
                }

                else -> {
                    // Returns a Result like the API branch does, so both branches go through the
                    // same fold.
                    DailyInspirationDatabaseDataSource(localDataSource).loadData()
                }
            }.fold(
                onSuccess = { dailyInspirationsList ->
                    if (dailyInspirationsList.dailyInspirationList.isEmpty()) {
                        Resource(
                            status = Status.ERROR,
                            data = null,
                            message = "No content is available for this item. Please try again."
                        )
                    } else {
                        // This runs outside runCatching, so a database failure here escapes to
                        // catch below and becomes an ERROR carrying the exception message. A list
                        // loaded from the database is written back as well.
                        updateOnDatabase(dailyInspirationsList)

                        Resource.success(dailyInspirationsList)
                    }
                }, onFailure = {
                    Resource(
                        status = Status.ERROR,
                        data = null,
                        message = "Network Error, Please try again"
                    )
                })

            emit(resource)
        }.flatMapLatest { result ->
            if (result.status == Status.SUCCESS) {
                // flatMapLatest re-maps the success on each availability change, so the
                // availability flow decides how many values follow.
                networkManager
                    .observeNetworkAvailability()
                    .map { isNetworkAvailable ->
                        if (isNetworkAvailable || !forceReload) {
                            result
                        } else {
                            // If network is unavailable while processing results,
                            // return a failed result
                            Resource(
                                status = Status.ERROR,
                                data = null,
                                message = "Network error occurred while getting Daily Inspirations. Please try again."
                            )
                        }
                    }
            } else {
                flowOf(result)
            }
        }.onStart {
            // LOADING is emitted before the upstream block starts, so collectors always see it
            // first.
            emit(
                Resource(
                    status = Status.LOADING,
                    data = null,
                    message = null
                )
            )
        }.catch { exce ->
            emit(
                Resource(
                    status = Status.ERROR,
                    data = null,
                    message = exce.message
                        ?: "Network Error occurred while getting Daily Inspirations list. Please try again."
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returns true only when online and the API answers with a body whose status is "success". A
     * null service, another status, offline queueing or an exception all give false, so false does
     * not mean the play was lost.
     */
    suspend fun completeDailyInspiration(dailyInspiration: DailyInspiration): Boolean {
        return try {
            // The timestamp is sent in whole seconds, so 12345678 ms becomes 12345. Seconds
            // meditated default to 0 when audioLength is null.
            if (networkManager.isNetworkAvailable()) {
                // Perform the API call with all required parameters
                val response = authenticatedService?.addItemPlay(
                    userToken = userManager.tokenFlow.value,
                    userId = userManager.userIdFlow.value,
                    itemId = dailyInspiration.dailyReflectionId,
                    categoryId = dailyInspiration.categoryId(),
                    subcategoryId = null,
                    startStress = null,
                    endStress = null,
                    secondsMeditated = dailyInspiration.audioLength ?: 0,
                    sessionCompleted = true,
                    itemType = MediaTypes.DAILY_INSPIRATION.value,
                    timestamp = System.currentTimeMillis() / 1000
                )

                // Check if the response is successful.
                val body = response?.body()
                body?.status == "success"
            } else {
                // If network unavailable, queue it for later
                offlineManager.queueAddSessionPlay(
                    mediaId = dailyInspiration.dailyReflectionId,
                    categoryId = dailyInspiration.categoryId(),
                    subCategoryId = null,
                    startStress = null,
                    endStress = null,
                    secondsMeditated = dailyInspiration.audioLength ?: 0,
                    sessionCompleted = true,
                    mediaType = MediaTypes.DAILY_INSPIRATION
                )

                // Return default completion status
                false
            }
        } catch (e: Exception) {
            CrashLogger.getInstance().recordException(e)
            false
        }
    }

    /**
     * Marks the daily inspiration [id] as a favourite or not (update-favorite); true when the
     * backend took it. Offline, nothing is sent and false is returned.
     */
    suspend fun setFavorite(id: Int, isFavorite: Boolean): Boolean = try {
        // && short-circuits, so no request is made offline. A null service yields null, which
        // fails the == true check.
        networkManager.isNetworkAvailable() && authenticatedService?.updateFavorite(
            userManager.tokenFlow.value, userManager.userIdFlow.value, "daily_inspiration", id, isFavorite
        )?.isSuccessful == true
    } catch (e: Exception) {
        // Exceptions are swallowed without logging, so a failed request and an offline call look
        // the same to callers.
        false
    }

    /**
     * Replaces the stored inspirations, their authors and the list description with the given
     * list.
     */
    private suspend fun updateOnDatabase(dailyInspirationsList: DailyInspirationsList) {
        // Items without an author add no author row. Inspirations are written before the
        // description header, in two separate calls.
        localDataSource.clearAndInsertDailyInspirationsWithAuthors(
            dailyInspirations = dailyInspirationsList.dailyInspirationList.map {
                it.asDatabaseModel()
            },
            authors = dailyInspirationsList.dailyInspirationList.mapNotNull { item ->
                item.author?.toAuthorEntity()
            }
        )
        localDataSourceDescription.clearAndInsertDailyInspirationsDescription(
            DailyInspirationListHeader(0, dailyInspirationsList.description)
        )
    }
}
