package com.briroria.tappingsolution.network

import kotlinx.coroutines.flow.Flow

/**
 * Whether the device can reach the internet now, and a stream of changes; repositories queue
 * their writes offline when it says no.
 */
interface NetworkManager {
    fun observeNetworkAvailability(): Flow<Boolean>

    fun isNetworkAvailable(): Boolean
}
