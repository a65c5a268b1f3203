package com.briroria.tappingsolution.repositories

import callbacks.BooleanCallback
import java.util.TimeZone

/**
 * The requests SessionRepository runs in its scope. fetch-session.php for [sessionID]: the
 * callback gets the session, or the failure as onError.
 */
internal suspend fun SessionRepository.fetchSessionRequest(sessionID: Int, userID: Int, token: String?, callback: BooleanCallback) {
    runCatching { service.fetchSession(userID, token, sessionID, TimeZone.getDefault().id) }
        .onSuccess { callback.onSuccess(it) }
        .onFailure { callback.onError(it as? Error ?: Error(it.message, it)) }
}

/** The user's favorites (v2/users/fetch-favorites.php); a failed call throws to the caller. */
internal suspend fun getFavoritesRequest(repo: SessionRepository, token: String?, userID: Int): Any =
    repo.service.fetchFavorites(token, userID)

/** The first page of the user's progress (v2/users/fetch-my-progress.php), or null without a body. */
internal suspend fun SessionRepository.getUserProgressRequest(token: String?, userID: Int): Any? =
    service.fetchMyProgress(token, userID, 1, 20).body()
