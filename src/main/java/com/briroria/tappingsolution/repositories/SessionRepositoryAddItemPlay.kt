package com.briroria.tappingsolution.repositories

import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.network.ApiService

/**
 * Exceptions thrown by the service call are not caught here and reach the caller.
 */
internal suspend fun addItemPlayRequest(
    service: ApiService,
    userToken: String,
    userId: Int,
    mediaId: Int,
    categoryId: Int,
    subCategoryId: Int?,
    startStress: Int?,
    endStress: Int?,
    secondsMeditated: Int,
    sessionCompleted: Boolean,
    type: MediaTypes,
    timestamp: Long
): Boolean {
    val response = service.addItemPlay(
        header = userToken,
        id = userId,
        itemId = mediaId,
        categoryId = categoryId,
        subCategoryId = subCategoryId,
        startStress = startStress,
        endStress = endStress,
        duration = secondsMeditated,
        completed = sessionCompleted,
        type = type.apiName,
        timestamp = timestamp
    )
    // A missing body or any status other than exactly "success" gives `false`.
    return response.body()?.status == "success"
}
