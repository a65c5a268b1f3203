/*
 * Sends one item-play record to the API and reduces the response to a success flag.
 */
package com.briroria.tappingsolution.repositories

import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.network.TappingApi as ApiService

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
    // Null subcategory and stress values are passed through unchanged, and the media type is sent
    // as its raw value.
    val response = service.addItemPlay(
        userToken = userToken,
        userId = userId,
        itemId = mediaId,
        categoryId = categoryId,
        subcategoryId = subCategoryId,
        startStress = startStress,
        endStress = endStress,
        secondsMeditated = secondsMeditated,
        sessionCompleted = sessionCompleted,
        itemType = type.value,
        timestamp = timestamp
    )
    // True only when a body is present and its status is exactly "success"; a missing body or any
    // other status gives false.
    return response.body()?.status == "success"
}
