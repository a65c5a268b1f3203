package com.briroria.tappingsolution.repositories

import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.series.UserSeriesMediaDomain
import com.briroria.tappingsolution.network.TappingApi

/**
 * Written from SeriesRepository.toggleFavorite: flips the item's favorite flag through
 * update-favorite; a failed call or a non-2xx reply gives a failed Result.
 */
internal suspend fun TappingApi.toggleSeriesFavorite(
    userToken: String?,
    userId: Int?,
    item: UserSeriesMediaDomain
): Result<BaseResponse?> = runCatching {
    val resp = updateFavorite(userToken, userId, item.mediaType, item.mediaId, !item.isMediaFavorite)
    if (!resp.isSuccessful) error("update-favorite failed: ${resp.code()}")
    resp.body()
}
