/*
 * Reports whether the active network has validated internet access, either once on demand or as a
 * Flow. The flow sends the current state first, then registers a ConnectivityCallback that pushes
 * later changes into the same channel, and unregisters it when collection is cancelled. Each call
 * builds a separate flow, and each collection registers its own callback.
 */
package com.briroria.tappingsolution.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import com.briroria.tappingsolution.utils.orFalse
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class NetworkMonitor(private val context: Context) {
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        val activeNetwork = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)
        return capabilities?.let {
            // Both capabilities are required: a network behind a captive portal has internet but
            // is not validated, so it counts as unavailable.
            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }.orFalse()
    }

    fun observeNetworkAvailability(): Flow<Boolean> =
        callbackFlow {
                val channel = this
                val connectivityCallback = ConnectivityCallback(channel, this@NetworkMonitor)

                val connectivityManager =
                    ContextCompat.getSystemService(context, ConnectivityManager::class.java)

                val capabilities =
                    connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
                val initialState =
                    capabilities?.let {
                        it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    } ?: false
                // Seeding gives collectors a value at once, even when offline from the start and
                // no callback fires.
                channel.trySend(initialState)

                // Matching networks are reported right after registration, often repeating the
                // seed; distinctUntilChanged drops repeats, so true, true, false becomes true,
                // false.
                connectivityManager?.registerNetworkCallback(
                    NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        .build(),
                    connectivityCallback,
                )

                // awaitClose keeps the flow open until cancellation; without it callbackFlow fails
                // when the block ends.
                awaitClose { connectivityManager?.unregisterNetworkCallback(connectivityCallback) }
            }
            .distinctUntilChanged()

    /** The settings screen's name for [observeNetworkAvailability]. */
    val isNetworkAvailableStateFlow: Flow<Boolean> get() = observeNetworkAvailability()
}
