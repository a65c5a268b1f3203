/*
 * Loads tapping categories and subcategories for the signed-in user and returns null instead of
 * throwing when a load fails. Both methods read the current user id and token from the user
 * manager. Both pass the device's default time zone ID to the API. A subcategory comes from
 * downloaded content when the network monitor reports no connection.
 */
package com.briroria.tappingsolution.repositories

import android.util.Log
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.TappingApi
import concurrency.AppCoroutineScope
import java.util.TimeZone

class CategoriesRepository(
    private val authenticatedService: TappingApi,
    private val userManager: UserManager2,
    private val downloadManager: DownloadManagerImpl,
    private val networkManager: NetworkMonitor,
    repositoryScope: AppCoroutineScope
) {
    /**
     * Any Throwable from the API call is logged with the category id and turned into null, so
     * callers cannot tell a missing category from a failed request.
     */
    suspend fun fetchCategory(categoryId: Int): TappingCategory? {
        val userId = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        return try {
            val timeZone = TimeZone.getDefault().id

            authenticatedService.fetchCategory(userId, token, categoryId, timeZone)
        } catch (e: Throwable) {
            Log.e("CategoriesRepository", "Failed to fetch Category $categoryId", e)
            null
        }
    }

    suspend fun getSubcategory(categoryId: Int): TappingSubCategory? {
        val userId = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        return try {
            // Online, the subcategory is fetched remotely. Offline, the downloaded audiobook
            // stored under the same id is used instead, and no time zone is sent.
            if (networkManager.isNetworkAvailable()) {
                val timeZone = TimeZone.getDefault().id
                authenticatedService.fetchSubcategory(userId, token, categoryId, timeZone)
            } else {
                downloadManager.getDownloadedAudiobook(categoryId)
            }
        } catch (e: Throwable) {
            Log.e("CategoriesRepository", "Failed to fetch Subcategory $categoryId", e)
            null
        }
    }
}
