/*
 * Wraps the quick tap endpoints of the API. Each request is paired with the current token and user
 * id from the user manager and runs on the IO dispatcher.
 */
package com.briroria.tappingsolution.repositories

import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.tapping.LibraryContent
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.services.CacheHolder
import app.logging.CrashLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class QuickTapsRepository(
    private val userManager: UserManager2,
    private val apiClient: TappingApi,
    private val crashlytics: CrashLogger,
    private val cache: CacheHolder
) {
    /**
     * Token and user id are read on the calling thread before the request starts. Each call builds
     * its own IO scope and returns a Deferred whose await gives the API result or rethrows its
     * failure.
     */
    fun getQuickTapByIdAsync(id: Int) = run {
        val userId = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        CoroutineScope(Dispatchers.IO).async {
            apiClient.fetchOneQuickTapSession(token, userId, id)
        }
    }

    /**
     * Token and user id are read when the block runs on the IO dispatcher. The quick taps library
     * is fetch-library with is_quick_tap 1; an error answer throws (HttpException).
     */
    suspend fun fetchLibraryContent(forceRefresh: Boolean): LibraryContent? = withContext(Dispatchers.IO) {
        apiClient.fetchLibrary(userManager.tokenFlow.value, userManager.userIdFlow.value, 1).run { if (isSuccessful) body() else throw retrofit2.HttpException(this) }
    }

    /**
     * Sends the favorite state under the "quick_tap" type, with the same capture and Deferred
     * pattern.
     */
    fun toggleQuickTapFavorite(quickTapId: Int, isFavorite: Boolean) = run {
        val userId = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        CoroutineScope(Dispatchers.IO).async {
            apiClient.updateFavorite(token, userId, "quick_tap", quickTapId, isFavorite)
        }
    }
}
