/*
 * Calls the series endpoints of the API with the current user id and token. Results come back in
 * several shapes: a raw suspend result, a Deferred, Resource wrappers and a cold flow.
 */
package com.briroria.tappingsolution.repositories

import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.series.UserSeriesMediaDomain
import com.briroria.tappingsolution.models.series.UserSeriesResponse
import com.briroria.tappingsolution.network.TappingApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.json.Resource

class SeriesRepository(
    private val userManager: UserManager2,
    private val apiClient: TappingApi
) {

    /**
     * Argument order differs by endpoint; here user id comes before token.
     */
    suspend fun fetchSeries(seriesId: Int) =
        apiClient.fetchOneSeries(userManager.userIdFlow.value, userManager.tokenFlow.value, seriesId)

    /**
     * Ids are read inside the IO block when it runs, and the device's default time zone id goes
     * with the request.
     */
    fun fetchSeriesListAsync() = CoroutineScope(Dispatchers.IO).async {
        apiClient.fetchAllSeries(userManager.userIdFlow.value, userManager.tokenFlow.value, java.util.TimeZone.getDefault().id)
    }

    suspend fun fetchUserSeries(): Resource<UserSeriesResponse> {
        return try {
            val resp = apiClient.fetchAllUserSeries(userManager.tokenFlow.value, userManager.userIdFlow.value)
            // A null response or null body becomes an error Resource; any thrown exception becomes
            // one carrying its message or a fixed fallback.
            resp?.body()?.let {
                Resource.success(it)
            } ?: Resource.error("Empty or Null response")
        } catch (e: Exception) {
            Resource.error(e.message ?: "Error while fetching user series")
        }
    }

    suspend fun removeUserSeries(seriesId: Int): Resource<BaseResponse> {
        return try {
            val resp = apiClient.deleteUserSeries(
                userManager.userIdFlow.value,
                userManager.tokenFlow.value,
                seriesId
            )
            resp?.body()?.let { Resource.success(it) }
                ?: Resource.error("Empty or Null response")
        } catch (e: Exception) {
            Resource.error(e.message ?: "Error while removing user series")
        }
    }

    /**
     * Nothing is sent until the flow is collected; each collection makes one call on IO and emits
     * its result.
     */
    fun toggleFavorite(userSeriesMediaDomain: UserSeriesMediaDomain) = flow {
        emit(
            apiClient.toggleSeriesFavorite(
                userManager.tokenFlow.value,
                userManager.userIdFlow.value,
                userSeriesMediaDomain
            )
        )
    }.flowOn(Dispatchers.IO)
}
