package com.briroria.tappingsolution.repositories

import android.util.Log
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.CardStats
import com.briroria.tappingsolution.models.decks.domain.mappers.toDomain
import com.briroria.tappingsolution.network.TappingApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardDeckRepositoryImpl(
    private val userManager: UserManager2,
    private val apiService: TappingApi
) {
    companion object {
        private const val TAG = "CardDeckRepoImpl"
    }

    /**
     * The Boolean from addFavorite is not passed on, so this returns the same way whether the
     * request succeeds or fails.
     */
    suspend fun addCardFavorite(id: Int) {
        withIO { addFavorite(id) }
    }

    /**
     * Returns null before any network call when the token is null or uid is zero or negative. For
     * example, uid 0 with a valid token logs an error and yields null.
     */
    private suspend fun fetchCardDeckById(id: Int): CardDeck? {
        val uid = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        if (token == null || uid <= 0) {
            Log.e(TAG, "User token or user ID is not set")
            return null
        }
        return try {
            // Safe calls turn a null response or a null body into null, and any Throwable is
            // caught, logged and becomes null.
            return apiService.fetchOneDeck(token, uid, id)
                ?.body()?.toDomain()
        } catch (e: Throwable) {
            Log.e(TAG, "Error fetching deck by ID: ${e.message}", e)
            return null
        }
    }


    /**
     * Returns true only when a response exists and isSuccessful is true. A null response falls
     * back to false through the elvis operator.
     */
    private suspend fun addFavorite(id: Int): Boolean {
        val uid = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        if (token == null || uid <= 0) {
            Log.e(TAG, "User token or user ID is not set")
            return false
        }
        return try {
            return apiService.addCardFavorite(token, uid, id)?.isSuccessful ?: false
        } catch (e: Throwable) {
            Log.e(TAG, "Error fetching deck by ID: ${e.message}", e)
            return false
        }
    }

    /**
     * Token and uid are passed without the credential check the other workers make. A null
     * response, a null body or any exception all give CardStats(0).
     */
    suspend fun addCardView(id: Int): CardStats {
        val uid = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        return try {
            return apiService.addCardView(token, uid, id)
                ?.body()?.toDomain() ?: CardStats(0)
        } catch (e: Throwable) {
            Log.e(TAG, "Error fetching deck by ID: ${e.message}", e)
            CardStats(0)
        }
    }

    suspend fun getAllCardDecks(): List<CardDeck> {
        // A null from the worker, caused by missing credentials or a failure, becomes an empty
        // list, so callers see the same result as a user with no decks.
        return withIO { getAllCardDecksFromApi() ?: emptyList() }
    }

    private suspend fun getAllCardDecksFromApi(): List<CardDeck>? {
        val uid = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        if (token == null || uid <= 0) {
            Log.e(TAG, "User token or user ID is not set")
            return null
        }
        return try {
            apiService.fetchAllDecks(token, uid)?.body().toDomain()
        } catch (e: Throwable) {
            Log.e(TAG, "Error fetching card decks: ${e.message}", e)
            null
        }
    }

    suspend fun getCardById(id: Int): TappingCard? {
        val uid = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        return try {
            // There is no credential check here. Null comes back when the response, body or
            // mapping is null, or when any exception is caught.
            return apiService.fetchOneCard(token, uid, id)?.body()?.toDomain()
        } catch (e: Throwable) {
            Log.e(TAG, "Error fetching deck by ID: ${e.message}", e)
            return null
        }
    }

    suspend fun getCardDeckById(id: Int): CardDeck? {
        return withIO { fetchCardDeckById(id) }
    }

    /**
     * Mirrors addFavorite: false for missing credentials, a null response, an unsuccessful status
     * or an exception.
     */
    private suspend fun removeFavorite(id: Int): Boolean {
        val uid = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        if (token == null || uid <= 0) {
            Log.e(TAG, "User token or user ID is not set")
            return false
        }
        return try {
            return apiService.removeCardFavorite(token, uid, id)?.isSuccessful ?: false
        } catch (e: Throwable) {
            Log.e(TAG, "Error fetching deck by ID: ${e.message}", e)
            return false
        }
    }

    suspend fun removeCardFavorite(id: Int) {
        // The worker's Boolean is dropped, just as in addCardFavorite.
        withIO { removeFavorite(id) }
    }

    // ============ Helper Operations ============

    // Runs the given block on the IO dispatcher.
    private suspend fun <T> withIO(block: suspend () -> T): T =
        withContext(Dispatchers.IO) { block() }

}
