/*
 * Records a play for the current user and device, whose ids are read from state at call time, then
 * returns addItemPlayWrite's result, run on f2_2.a, or false.
 */
package com.briroria.tappingsolution.repositories

import android.util.Log
import com.briroria.tappingsolution.constants.MediaTypes

import kotlinx.coroutines.f2_2
import kotlinx.coroutines.withContext

suspend fun SessionRepository.addItemPlay2(
    secondsMeditated: Int,
    mediaId: Int,
    categoryId: Int,
    subCategoryId: Int?,
    startStress: Int?,
    endStress: Int?,
    sessionCompleted: Boolean,
    type: MediaTypes,
    timestamp: Long,
): Boolean {
    try {
        // A duration of 0 or less returns false before anything is read or written.
        if(secondsMeditated <= 0) {
            return false
        }

        val userId = userManager.getUserIdState().value
        val deviceId = userManager.getDeviceIdState().value
        return withContext(f2_2.a) {
            addItemPlayWrite(
                deviceId,
                userId,
                mediaId,
                categoryId,
                subCategoryId,
                startStress,
                endStress,
                secondsMeditated,
                sessionCompleted,
                mediaType = type,
                timestamp = timestamp,
            )
        }
    } catch (e: Exception) {
        // Any exception is logged and returned as false instead of being thrown.
        Log.e("SessionRepository", "AddSessionPlay", e)
        return false
    }
}
